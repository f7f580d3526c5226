package com.lm.components.passport.api

/**
 * App-supplied log output with debug and error levels, tagged per call.
 */
interface Logger {
    fun debug(tag: String, msg: String)

    fun error(tag: String, msg: String)
}
