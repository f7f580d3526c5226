/*
 * Callback contract for a switch, with open and close notifications and a query of its current
 * state.
 */
package com.bytedance.debug

interface SwitchChangeListener {
    fun onOpen()
    fun onClose()
    fun isOpen(): Boolean
}
