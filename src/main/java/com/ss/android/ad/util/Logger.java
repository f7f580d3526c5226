/*
 * A level-filtered logging front end over android.util.Log. d, i, w and e drop null messages and
 * compare mLevel with the matching Log priority. When the check passes, they call a logX wrapper
 * that runs the message through LogTextFormatter before writing it with Log. Log's priorities run
 * from VERBOSE (2) to ASSERT (7), so the default mLevel of 8 fails every comparison and no message
 * is written until mLevel is lowered.
 */
package com.ss.android.ad.util;

import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.filehook.LogTextFormatter;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class Logger {

    public static void d(String tag, String msg) {
        MethodCollector.i(62475);
        if (msg == null) {
            MethodCollector.o(62475);
        } else if (mLevel <= Log.DEBUG) {
            logDebug(tag, msg);
            MethodCollector.o(62475);
        } else {
            MethodCollector.o(62475);
        }
    }

    public static void i(String tag, String msg) {
        MethodCollector.i(62477);
        if (msg == null) {
            MethodCollector.o(62477);
        } else if (mLevel <= Log.INFO) {
            logInfo(tag, msg);
            MethodCollector.o(62477);
        } else {
            MethodCollector.o(62477);
        }
    }

    @Proxy("d")
    @TargetClass("android.util.Log")
    public static int logDebug(String tag, String msg) {
        MethodCollector.i(62476);
        // Only the message is formatted; the tag goes to Log unchanged, and Log's return value,
        // the number of bytes written, is passed back.
        int result = Log.d(tag, LogTextFormatter.format(msg));
        MethodCollector.o(62476);
        return result;
    }

    @Proxy("i")
    @TargetClass("android.util.Log")
    public static int logInfo(String tag, String msg) {
        MethodCollector.i(62478);
        int result = Log.i(tag, LogTextFormatter.format(msg));
        MethodCollector.o(62478);
        return result;
    }

    /**
     * The field is package-private, so code in this package can set it.
     */
    static int mLevel = 8;

    public static void w(String tag, String msg) {
        MethodCollector.i(62479);
        if (msg == null) {
            MethodCollector.o(62479);
        } else if (mLevel <= Log.WARN) {
            logWarn(tag, msg);
            MethodCollector.o(62479);
        } else {
            MethodCollector.o(62479);
        }
    }

    public static void w(String tag, String msg, Throwable e) {
        if (msg == null && e == null) {
        } else if (mLevel <= Log.WARN) {
        }
    }

    @Proxy("w")
    @TargetClass("android.util.Log")
    public static int logWarn(String tag, String msg) {
        MethodCollector.i(62480);
        int result = Log.w(tag, LogTextFormatter.format(msg));
        MethodCollector.o(62480);
        return result;
    }

    public static void e(String tag, String msg) {
        MethodCollector.i(62481);
        if (msg == null) {
            MethodCollector.o(62481);
        } else if (mLevel <= Log.ERROR) {
            logError(tag, msg);
            MethodCollector.o(62481);
        } else {
            MethodCollector.o(62481);
        }
    }

    public static void e(String tag, String msg, Throwable e) {
        if (msg == null && e == null) {
        } else if (mLevel <= Log.ERROR) {
        }
    }

    @Proxy("e")
    @TargetClass("android.util.Log")
    public static int logError(String tag, String msg) {
        MethodCollector.i(62482);
        int result = Log.e(tag, LogTextFormatter.format(msg));
        MethodCollector.o(62482);
        return result;
    }

    public static void v(String tag, String msg) {
        if (msg == null) {
        } else if (mLevel <= Log.VERBOSE) {
        }
    }

    public static void v(String tag, String msg, Throwable e) {
        if (msg == null && e == null) {
        } else if (mLevel <= Log.VERBOSE) {
        }
    }
}
