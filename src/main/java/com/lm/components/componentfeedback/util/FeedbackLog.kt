package com.lm.components.componentfeedback.util

import com.lm.components.componentfeedback.FeedbackComponent
import com.lm.components.componentfeedback.api.LoggerApi

/**
 * The feedback component's log: hands each line to the logger the host's config creates.
 */
object FeedbackLog {
    private val logger: LoggerApi by lazy { FeedbackComponent.config.createLogger() }

    @JvmStatic
    fun i(tag: String, message: String) = logger.i(tag, message)

    @JvmStatic
    fun w(tag: String, message: String) = logger.w(tag, message)

    @JvmStatic
    fun e(tag: String, message: String) = logger.e(tag, message)
}
