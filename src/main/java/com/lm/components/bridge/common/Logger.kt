/*
 * Declares a logging interface whose methods each take a tag and a message.
 */
package com.lm.components.bridge.common

/**
 * 日志通用类
 */
interface Logger {
    fun d(tag: String, msg: String)
    fun e(tag: String, msg: String)
}
