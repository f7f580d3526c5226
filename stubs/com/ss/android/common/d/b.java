/*
 * Stand-in for the analytics (applog) SDK's log holder: the SDK writes its own messages through the
 * logger the app sets.
 */
package com.ss.android.common.d;

public class b {
    private static volatile a logger;

    public static void setLogger(a l) {
        logger = l;
    }

    public static void i(String msg) {
        a l = logger;
        if (l != null) {
            l.p(msg, null);
        }
    }

    public static void e(String msg, Throwable tr) {
        a l = logger;
        if (l != null) {
            l.l(msg, tr);
        }
    }
}
