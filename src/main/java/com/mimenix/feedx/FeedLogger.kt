package com.mimenix.feedx

import android.util.Log

/**
 * The feed's log, written to the system log under the caller's tag.
 */
object FeedLogger {

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun info(tag: String, msg: String) = i(tag, msg)

    fun e(tag: String, msg: String, throwable: Throwable? = null) {
        Log.e(tag, msg, throwable)
    }
}
