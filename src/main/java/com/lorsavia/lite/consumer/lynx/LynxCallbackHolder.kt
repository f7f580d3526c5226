/*
 * Keeps one nullable no-argument callback; passing null to setCallback clears it.
 */
package com.lorsavia.lite.consumer.lynx

object LynxCallbackHolder {

    private var callback: (() -> Unit)? = null

    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }
}
