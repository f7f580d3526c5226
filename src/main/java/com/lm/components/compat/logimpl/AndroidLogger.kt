/*
 * Logger that writes to the Android system log and stays silent until enable is called. After
 * that, debug messages go through proxyDebugLog, which formats the text before calling Log.d.
 */
package com.lm.components.compat.logimpl

import android.util.Log
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.filehook.LogTextFormatter
import com.lm.components.compat.log.Logger
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

class AndroidLogger : Logger {
    /**
     * Starts false, so d drops every message until enable runs. CompatShortcutManager.initialize
     * only calls enable when its enable flag is true.
     */
    private var enabled: Boolean = false

    override fun enable() {
        enabled = true
    }

    override fun d(tag: String, msg: String){
        MethodCollector.i(434)
        if (enabled) proxyDebugLog(tag, msg)
        MethodCollector.o(434)
    }

    // Errors are not written to the system log.
    override fun e(tag: String, msg: String, e: Throwable){
        MethodCollector.i(436)
        MethodCollector.o(436)
    }

    companion object {
        // Lancet hook that routes Log.d calls through the message formatter.
        @Proxy("d")
        @TargetClass("android.util.Log")
        @JvmStatic
        fun proxyDebugLog(tag: String?, msg: String?): Int {
            MethodCollector.i(435)
            // Returns Log.d's result, and the trace exit is recorded in also, so it runs after the
            // write.
            return Log.d(tag, LogTextFormatter.format(msg)).also {
                MethodCollector.o(435)
            }
        }
    }
}
