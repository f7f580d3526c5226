/*
 * Logging contract: a query for whether debug is on, plus debug, warning and error output.
 */
package com.lm.components.settings.api

interface Logger {
    fun debug(): Boolean

    fun d(tag: String, msg: String)

    fun w(tag: String, msg: String)

    fun e(tag: String, msg: String)
}
