package com.lm.components.log

import android.util.Log
import com.ss.android.logging.LogFacade

object Logger {
    /**
     * Never reassigned here, so the checks in d and v always compare against Log.INFO (4).
     */
    private var level = Log.INFO

    @JvmStatic
    fun d(tag: String, msg: String) {
        // INFO (4) is above DEBUG (3), so this takes the else branch to LogFacade.d.
        if (level <= Log.DEBUG) {
            if (isEnabled()) {
                LogFacade.i(tag, msg) // debug级别输出到info
            }
        } else {
            LogFacade.d(tag, msg)
        }
    }

    @JvmStatic
    fun v(tag: String, msg: String) {
        // INFO (4) is above VERBOSE (2), so messages go to LogFacade.v.
        if (level <= Log.VERBOSE) {
            if (isEnabled()) {
                LogFacade.i(tag, msg) // verbose级别输出到info
            }
        } else {
            LogFacade.v(tag, msg)
        }
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        if (isEnabled()) {
            LogFacade.i(tag, msg)
        }
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        if (isEnabled()) {
            LogFacade.w(tag, msg)
        }
    }

    @JvmStatic
    fun w(tag: String, msg: String, tr: Throwable) {
        if (isEnabled()) {
            LogFacade.w(tag, msg, tr)
        }
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        if (isEnabled()) {
            LogFacade.e(tag, msg)
        }
    }

    @JvmStatic
    fun e(tag: String, msg: String, tr: Throwable) {
        if (isEnabled()) {
            LogFacade.e(tag, msg, tr)
        }
    }

    /**
     * 只输出异常的堆栈。
     */
    @JvmStatic
    fun logException(tag: String, tr: Throwable) {
        if (isEnabled()) {
            LogFacade.logThrowable(tag, tr)
        }
    }

    @JvmStatic
    fun flush() {
        LogFacade.flush()
    }

    /**
     * 释放日志。
     */
    @JvmStatic
    fun releaseLog() {
        LogFacade.release()
    }


    /**
     * 从日志配置中获取日志所在路径。
     */
    @JvmStatic
    fun getLogDirPath(): String {
        return LogFacade.config.getLogDir()
    }

    @Deprecated("采用格式化方式性能略低，建议使用原有接口")
    @JvmStatic
    fun d(tag: String, msg: String?, vararg args: Any?) {
        // Unlike the other formatted overloads, this skips isEnabled. A null msg formats as an
        // empty string and the args are ignored.
        LogFacade.d(tag, String.format(msg ?: "", *args))
    }

    @Deprecated("采用格式化方式性能略低，建议使用原有接口")
    @JvmStatic
    fun e(tag: String, msg: String?, vararg args: Any?) {
        if (isEnabled()) {
            LogFacade.e(tag, String.format(msg ?: "", *args))
        }
    }

    @Deprecated("采用格式化方式性能略低，建议使用原有接口")
    @JvmStatic
    fun i(tag: String, msg: String?, vararg args: Any?) {
        if (isEnabled()) {
            LogFacade.i(tag, String.format(msg ?: "", *args))
        }
    }

    @Deprecated("采用格式化方式性能略低，建议使用原有接口")
    @JvmStatic
    fun v(tag: String, msg: String?, vararg args: Any?) {
        // Like the formatted d, this skips the isEnabled check.
        LogFacade.v(tag, String.format(msg ?: "", *args))
    }

    @Deprecated("采用格式化方式性能略低，建议使用原有接口")
    @JvmStatic
    fun w(tag: String, msg: String?, vararg args: Any?) {
        if (isEnabled()) {
            LogFacade.w(tag, String.format(msg ?: "", *args))
        }
    }

    /** Same as [d], under the name some callers use. */
    @JvmStatic
    fun debug(tag: String, msg: String) = d(tag, msg)

    /** Same as [i], under the name some callers use. */
    @JvmStatic
    fun info(tag: String, msg: String) = i(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String?, vararg args: Any?) = i(tag, msg, *args)

    /** Plain message at info level; same as [i]. */
    @JvmStatic
    fun log(tag: String, msg: String) = i(tag, msg)

    /** Same as [w], under the name some callers use. */
    @JvmStatic
    fun warn(tag: String, msg: String) = w(tag, msg)

    /** Same as [e], under the name some callers use. */
    @JvmStatic
    fun error(tag: String, msg: String) = e(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String, tr: Throwable) = e(tag, msg, tr)

    @JvmStatic
    fun error(tag: String, msg: String?, vararg args: Any?) = e(tag, msg, *args)

    /** Writes out what is buffered; same as [flush]. */
    @JvmStatic
    fun syncFlush() = flush()

    @JvmStatic
    fun flushSync() = flush()

    /** Same as [getLogDirPath]. */
    @JvmStatic
    fun getLogDir(): String = getLogDirPath()

    /**
     * Returns true, so every isEnabled guard in this object passes.
     */
    private fun isEnabled(): Boolean {
        return true
    }
}
