/*
 * Logging contract: an enable switch, debug messages, and errors with a throwable.
 */
package com.lm.components.compat.log

interface Logger {
    fun enable()
    fun d(tag: String, msg: String)
    fun e(tag: String, msg: String, e: Throwable)
}
