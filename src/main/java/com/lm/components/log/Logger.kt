package com.lm.components.log

/**
 * The log facade under the short name many callers import; every call goes through [Logger2].
 */
object Logger {

    @JvmStatic
    fun v(tag: String, msg: String) = Logger2.v(tag, msg)

    @JvmStatic
    fun v(tag: String, msg: String?, vararg args: Any?) = Logger2.v(tag, msg, *args)

    @JvmStatic
    fun d(tag: String, msg: String) = Logger2.d(tag, msg)

    @JvmStatic
    fun d(tag: String, msg: String?, vararg args: Any?) = Logger2.d(tag, msg, *args)

    @JvmStatic
    fun debug(tag: String, msg: String) = Logger2.d(tag, msg)

    @JvmStatic
    fun i(tag: String, msg: String) = Logger2.i(tag, msg)

    @JvmStatic
    fun i(tag: String, msg: String?, vararg args: Any?) = Logger2.i(tag, msg, *args)

    @JvmStatic
    fun info(tag: String, msg: String) = Logger2.i(tag, msg)

    /** Plain message at info level. */
    @JvmStatic
    fun log(tag: String, msg: String) = Logger2.i(tag, msg)

    @JvmStatic
    fun w(tag: String, msg: String) = Logger2.w(tag, msg)

    @JvmStatic
    fun w(tag: String, msg: String, tr: Throwable) = Logger2.w(tag, msg, tr)

    @JvmStatic
    fun w(tag: String, msg: String?, vararg args: Any?) = Logger2.w(tag, msg, *args)

    @JvmStatic
    fun e(tag: String, msg: String) = Logger2.e(tag, msg)

    @JvmStatic
    fun e(tag: String, msg: String, tr: Throwable) = Logger2.e(tag, msg, tr)

    @JvmStatic
    fun e(tag: String, msg: String?, vararg args: Any?) = Logger2.e(tag, msg, *args)

    @JvmStatic
    fun error(tag: String, msg: String) = Logger2.e(tag, msg)
}
