/*
 * Receives the outcome of starting a native hook.
 */
package com.lm.components.disk.jni

interface IHookCallback {
    fun onHookSuccess()

    /**
     * Hook失败时的回调
     */
    fun onHookError()
}
