package com.lm.components.log

/**
 * The log facade under the name the components' UI code imports; every call goes through
 * [Logger2].
 */
object ComponentLogger {

    @JvmStatic
    fun d(tag: String, msg: String) = Logger2.d(tag, msg)

    @JvmStatic
    fun d(tag: String, msg: String?, vararg args: Any?) = Logger2.d(tag, msg, *args)

    @JvmStatic
    fun i(tag: String, msg: String) = Logger2.i(tag, msg)

    @JvmStatic
    fun i(tag: String, msg: String?, vararg args: Any?) = Logger2.i(tag, msg, *args)

    @JvmStatic
    fun w(tag: String, msg: String) = Logger2.w(tag, msg)

    @JvmStatic
    fun e(tag: String, msg: String) = Logger2.e(tag, msg)

    @JvmStatic
    fun e(tag: String, msg: String, tr: Throwable) = Logger2.e(tag, msg, tr)

    @JvmStatic
    fun e(tag: String, msg: String?, vararg args: Any?) = Logger2.e(tag, msg, *args)
}
