package com.bytedance.effect.network

/**
 * Errors are logged with the throwable rather than as a message.
 */
interface NetworkLogger {
    fun logDebug(tag: String, msg: String)
    fun logError(tag: String, exception: Throwable)
    fun logWarning(msg: String)
}
