package com.bytedance.util

/**
 * Log sink that the camera's host hands to Logger through report; it takes the short level names.
 */
interface LogRecord {
    fun d(tag: String?, msg: String?)
    fun i(tag: String?, msg: String?)
    fun w(tag: String?, msg: String?)
    fun e(tag: String?, msg: String?)
}
