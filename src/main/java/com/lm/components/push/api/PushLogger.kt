package com.lm.components.push.api

/**
 * The push component's log.
 */
interface PushLogger {
    fun d(tag: String, text: String)

    fun i(tag: String, text: String)

    fun w(tag: String, text: String)

    fun e(tag: String, text: String)

    fun e(tag: String, text: String, tr: Throwable)
}
