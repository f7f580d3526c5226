package com.bytedance.effect.network

/**
 * Errors are logged with the throwable rather than as a message.
 */
interface NetworkLogger {
    fun logDebug(effectId: String, unzipPath: String)
    fun logError(effectId: String, exception: Throwable)
    fun logWarning(effectId: String)
}
