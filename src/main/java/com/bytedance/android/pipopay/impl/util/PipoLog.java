package com.bytedance.android.pipopay.impl.util;

import android.util.Log;

/**
 * The pay SDK's log (to logcat).
 */
public final class PipoLog {

    private PipoLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    /** Logs the message with the result and order it is about. */
    public static void i(String tag, String msg, Object... args) {
        StringBuilder builder = new StringBuilder(msg);
        for (Object arg : args) {
            builder.append(", ").append(arg);
        }
        Log.i(tag, builder.toString());
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
