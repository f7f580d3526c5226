package com.mimenix.libcutsame

import android.util.Log

/**
 * The template screens' log, written to the system log under the caller's tag.
 */
object EventLogger {

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
