/*
 * Writes npth diagnostics to the Android log, but only while the config manager reports debug
 * mode. The e and i helpers join the message and the object with a space and pass the result to
 * the proxy methods. Those methods format the text with LogTextFormatter, call Log.e or Log.i, and
 * return that call's result.
 */
package com.bytedance.crash.heaptracker;

import android.util.Log;

import com.bytedance.crash.CrashContext;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.filehook.LogTextFormatter;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public final class NpthLog {

    @Proxy("i")
    @TargetClass("android.util.Log")
    public static int logInfo(String tag, String msg) {
        MethodCollector.i(45998);
        int logInfo = Log.i(tag, LogTextFormatter.format(msg));
        MethodCollector.o(45998);
        return logInfo;
    }

    @Proxy("e")
    @TargetClass("android.util.Log")
    public static int logError(String tag, String msg) {
        MethodCollector.i(46000);
        int logInfo = Log.e(tag, LogTextFormatter.format(msg));
        MethodCollector.o(46000);
        return logInfo;
    }

    public static void e(String msg, Object e) {
        MethodCollector.i(45999);
        if (CrashContext.getConfigManager().isDebugMode()) {
            // String concatenation renders a null object as "null" instead of throwing.
            logError("npth", msg + " " + e);
        }
        MethodCollector.o(45999);
    }

    public static void i(String msg, Object e) {
        MethodCollector.i(46001);
        if (CrashContext.getConfigManager().isDebugMode()) {
            logInfo("npth", msg + " " + e);
        }
        MethodCollector.o(46001);
    }
}
