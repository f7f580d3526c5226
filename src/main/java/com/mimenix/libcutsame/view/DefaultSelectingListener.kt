/*
 * No-op default for the selecting callback; ignores the position.
 */
package com.mimenix.libcutsame.view

object DefaultSelectingListener : (Int) -> Unit {
    override fun invoke(position: Int) {
    }
}
