/*
 * Reports login state through a companion isLogin that always returns false.
 */
package com.lorsavia.lite.consumer.lynx.utils

class LynxAccountHolder {

    companion object {

        fun isLogin(): Boolean {
            return false
        }
    }
}
