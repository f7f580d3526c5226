/*
 * Holds only a companion noOp function, whose call does nothing.
 */
package com.draletro.beauty.subscribe

class SubscribeHelper {
    companion object {
        // 空实现
        fun noOp() {
        }
    }
}
