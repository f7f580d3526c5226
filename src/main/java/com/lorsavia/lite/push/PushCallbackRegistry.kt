/*
 * Holds one push callback; each setCallback replaces the last, and getCallback returns null until
 * one is set.
 */
package com.lorsavia.lite.push

object PushCallbackRegistry {

    private var currentCallback: Callback? = null

    fun setCallback(callback: Callback) {
        currentCallback = callback
    }

    fun getCallback(): Callback? {
        return currentCallback
    }

    interface Callback {
        fun onPushEvent()
    }
}
