/*
 * Sends debug, info, warning and error messages to an installed LogListener or, when none is set,
 * straight to android.util.Log. Callers use the static methods and may set a listener once at
 * startup; later calls then go only to that listener.
 */
package com.ss.android.ugc.cut_log

import android.util.Log
import kotlin.jvm.JvmStatic

object LogUtil {

    @JvmStatic
    fun d(tag: String, msg: String) {
        // The listener methods return Unit, which is never null, so Log.d runs only when no
        // listener has been set.
        logListener?.onLogDPrint(tag, msg) ?: Log.d(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        logListener?.onLogIPrint(tag, msg) ?: Log.i(tag, msg)
    }

    @JvmStatic
    fun w(tag: String, msg: String) {
        logListener?.onLogWPrint(tag, msg) ?: Log.w(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        logListener?.onLogEPrint(tag, msg) ?: Log.e(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String, throwable: Throwable) {
        logListener?.onLogEPrint(tag, msg, throwable) ?: Log.e(tag, msg, throwable)
    }

    interface LogListener {
        fun onLogDPrint(tag: String, msg: String)
        fun onLogIPrint(tag: String, msg: String)
        fun onLogWPrint(tag: String, msg: String)
        fun onLogEPrint(tag: String, msg: String)
        fun onLogEPrint(tag: String, msg: String, throwable: Throwable)
    }

    private var logListener: LogListener? = null

    /**
     * Replaces any earlier listener. The parameter is non-null, so nothing here sets logging back
     * to android.util.Log.
     */
    fun setLogListener(logListener: LogListener) {
        this.logListener = logListener
    }


    private const val debug = true
}
