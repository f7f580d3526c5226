/*
 * Empty listener interface; its companion only declares the LogLevel annotation class.
 */
package com.bytedance.calidge.logdata

interface LogDataListener {

    companion object {
        annotation class LogLevel
    }
}
