/*
 * Stand-in for the Alog native logger's default instance (obfuscated name as the app calls it):
 * entries go to the instance set with a(Alog), dropped until one is set.
 */
package com.bytedance.android.alog;

import android.util.Log;

public class b_2 {
    private static volatile Alog sDefault;

    public static void a(Alog alog) {
        sDefault = alog;
    }

    private static void write(int priority, String tag, String msg) {
        Alog alog = sDefault;
        if (alog != null) {
            alog.write(priority, tag, msg);
        }
    }

    /** Native level: 0 verbose ... 4 error. Thread id and time are kept by the native writer only. */
    public static void a(int nativeLevel, String tag, String msg, long threadId, long timestamp) {
        write(nativeLevel + Log.VERBOSE, tag, msg);
    }

    public static void f(int nativeLevel, String tag, String msg) {
        write(nativeLevel + Log.VERBOSE, tag, msg);
    }

    public static void v(String tag, String msg) { write(Log.VERBOSE, tag, msg); }

    public static void d(String tag, String msg) { write(Log.DEBUG, tag, msg); }

    public static void i(String tag, String msg) { write(Log.INFO, tag, msg); }

    public static void w(String tag, String msg) { write(Log.WARN, tag, msg); }

    public static void e(String tag, String msg) { write(Log.ERROR, tag, msg); }

    public static void lb() {
        Alog alog = sDefault;
        if (alog != null) {
            alog.lb();
        }
    }

    public static void y(boolean console) {
        Alog alog = sDefault;
        if (alog != null) {
            alog.y(console);
        }
    }

    /** Address of the native write function; there is none without the native library. */
    public static long lc() {
        return 0L;
    }
}
