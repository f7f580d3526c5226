/*
 * Declares the host logging sink; i and e just forward to logInfo and logError.
 */
package com.draletro.beauty.audio

/**
 * 输出日志
 *
 * */
interface AudioLog {

    fun logInfo(tag: String, msg: String)

    fun logError(tag: String, msg: String)

    fun i(tag: String, msg: String) = logInfo(tag, msg)

    fun e(tag: String, msg: String) = logError(tag, msg)
}
