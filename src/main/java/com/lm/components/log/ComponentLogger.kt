package com.lm.components.log

/**
 * The log facade under the name the components' UI code imports; every call goes through
 * [Logger].
 */
object ComponentLogger {

    @JvmStatic
    fun d(tag: String, msg: String) = Logger.d(tag, msg)

    @JvmStatic
    fun d(tag: String, msg: String?, vararg args: Any?) = Logger.d(tag, msg, *args)

    @JvmStatic
    fun i(tag: String, msg: String) = Logger.i(tag, msg)

    @JvmStatic
    fun i(tag: String, msg: String?, vararg args: Any?) = Logger.i(tag, msg, *args)

    @JvmStatic
    fun w(tag: String, msg: String) = Logger.w(tag, msg)

    @JvmStatic
    fun e(tag: String, msg: String) = Logger.e(tag, msg)

    @JvmStatic
    fun e(tag: String, msg: String, tr: Throwable) = Logger.e(tag, msg, tr)

    @JvmStatic
    fun e(tag: String, msg: String?, vararg args: Any?) = Logger.e(tag, msg, *args)
}
