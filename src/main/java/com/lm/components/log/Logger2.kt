package com.lm.components.log

import android.util.Log
import com.ss.android.logging.a_2

object Logger2 {
    /**
     * Never reassigned here, so the checks in d and v always compare against Log.INFO (4).
     */
    private var level = Log.INFO

    @JvmStatic
    fun d(tag: String, msg: String) {
        // INFO (4) is above DEBUG (3), so this takes the else branch to a_2.d.
        if (level <= Log.DEBUG) {
            if (isEnabled()) {
                a_2.i(tag, msg) // debug级别输出到info
            }
        } else {
            a_2.d(tag, msg)
        }
    }

    @JvmStatic
    fun v(tag: String, msg: String) {
        // INFO (4) is above VERBOSE (2), so messages go to a_2.v.
        if (level <= Log.VERBOSE) {
            if (isEnabled()) {
                a_2.i(tag, msg) // verbose级别输出到info
            }
        } else {
            a_2.v(tag, msg)
        }
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        if (isEnabled()) {
            a_2.i(tag, msg)
        }
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        if (isEnabled()) {
            a_2.w(tag, msg)
        }
    }

    @JvmStatic
    fun w(tag: String, msg: String, tr: Throwable) {
        if (isEnabled()) {
            a_2.w(tag, msg, tr)
        }
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        if (isEnabled()) {
            a_2.e(tag, msg)
        }
    }

    @JvmStatic
    fun e(tag: String, msg: String, tr: Throwable) {
        if (isEnabled()) {
            a_2.e(tag, msg, tr)
        }
    }

    /**
     * 只输出异常的堆栈。
     */
    @JvmStatic
    fun logException(tag: String, tr: Throwable) {
        if (isEnabled()) {
            a_2.l(tag, tr)
        }
    }

    @JvmStatic
    fun flush() {
        a_2.flush()
    }

    /**
     * 释放日志。
     */
    @JvmStatic
    fun releaseLog() {
        a_2.cyw()
    }


    /**
     * 从日志配置中获取日志所在路径。
     */
    @JvmStatic
    fun getLogDirPath(): String {
        return a_2.hkI.bJL()
    }

    @Deprecated("采用格式化方式性能略低，建议使用原有接口")
    @JvmStatic
    fun d(tag: String, msg: String?, vararg args: Any?) {
        // Unlike the other formatted overloads, this skips isEnabled. A null msg formats as an
        // empty string and the args are ignored.
        a_2.d(tag, String.format(msg ?: "", *args))
    }

    @Deprecated("采用格式化方式性能略低，建议使用原有接口")
    @JvmStatic
    fun e(tag: String, msg: String?, vararg args: Any?) {
        if (isEnabled()) {
            a_2.e(tag, String.format(msg ?: "", *args))
        }
    }

    @Deprecated("采用格式化方式性能略低，建议使用原有接口")
    @JvmStatic
    fun i(tag: String, msg: String?, vararg args: Any?) {
        if (isEnabled()) {
            a_2.i(tag, String.format(msg ?: "", *args))
        }
    }

    @Deprecated("采用格式化方式性能略低，建议使用原有接口")
    @JvmStatic
    fun v(tag: String, msg: String?, vararg args: Any?) {
        // Like the formatted d, this skips the isEnabled check.
        a_2.v(tag, String.format(msg ?: "", *args))
    }

    @Deprecated("采用格式化方式性能略低，建议使用原有接口")
    @JvmStatic
    fun w(tag: String, msg: String?, vararg args: Any?) {
        if (isEnabled()) {
            a_2.w(tag, String.format(msg ?: "", *args))
        }
    }

    /**
     * Returns true, so every isEnabled guard in this object passes.
     */
    private fun isEnabled(): Boolean {
        return true
    }
}
