package com.lm.components.componentfeedback.api

/**
 * The host's log, for the feedback component.
 */
interface LoggerApi {
    fun i(tag: String, message: String)

    fun w(tag: String, message: String)

    fun e(tag: String, message: String)
}
