/*
 * Level-filtered logging front end: d, i and e drop null messages, compare the static mLevel
 * against android.util.Log priorities, and pass the rest to printDebug, printInfo or printError,
 * which run the text through LogTextFormatter.format before calling Log. setLogLevel changes the
 * threshold for every caller.
 */
package com.ss.android.ad.splash.utils;

import android.util.Log;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

import com.draletro.beauty.filehook.LogTextFormatter;

public class Logger {
    /**
     * Default VERBOSE lets every level through; raising it to Log.ERROR, for example, suppresses
     * the d and i calls.
     */
    static int mLevel = Log.VERBOSE;

    public static void d(String msg) {
        d("Logger", msg);
    }

    public static void d(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (mLevel <= Log.DEBUG) {
            printDebug(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (mLevel <= Log.INFO) {
            printInfo(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (mLevel <= Log.ERROR) {
            printError(tag, msg);
        }
    }

    public static void e(String tag, String message, Throwable tr) {
        if (message == null && tr == null) {
            return;
        }
    }

    @Proxy("d")
    @TargetClass("android.util.Log")
    public static int printDebug(String tag, String text) {
        return Log.d(tag, LogTextFormatter.format(text));
    }

    @Proxy("i")
    @TargetClass("android.util.Log")
    public static int printInfo(String tag, String text) {
        return Log.i(tag, LogTextFormatter.format(text));
    }

    @Proxy("e")
    @TargetClass("android.util.Log")
    public static int printError(String tag, String text) {
        return Log.e(tag, LogTextFormatter.format(text));
    }

    public static void setLogLevel(int level) {
        mLevel = level;
    }
}
