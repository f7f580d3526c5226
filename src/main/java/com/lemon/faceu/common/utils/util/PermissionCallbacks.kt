/*
 * Holds up to three optional handlers for a permission request's outcome. Each setter replaces any
 * earlier handler, and each notify method calls its handler if one is set, or does nothing
 * otherwise.
 */
package com.lemon.faceu.common.utils.util

class PermissionCallbacks {
    private var granted: (() -> Unit)? = null
    private var denied: ((List<String>) -> Unit)? = null
    private var neverAsk: (() -> Unit)? = null

    fun notifyNeverAsk() {
        neverAsk?.invoke()
    }

    fun notifyDenied(permissions:List<String>) {
        denied?.invoke(permissions)
    }

    fun setGranted(block: () -> Unit) {
        granted = block
    }

    fun setNeverAsk(block: () -> Unit) {
        neverAsk = block
    }

    fun setDenied(block: (List<String>) -> Unit) {
        denied = block
    }

    /**
     * Runs the granted handler. It is named differently from the other notify methods but works
     * the same way.
     */
    fun success() {
        granted?.invoke()
    }
}
