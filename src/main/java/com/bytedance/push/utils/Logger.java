package com.bytedance.push.utils;

import android.util.Log;

/**
 * The push SDK's static log, written to logcat; debug output only while its tag is loggable at
 * DEBUG.
 */
public class Logger {
    private static final String TAG = "BDPush";

    public static boolean debug() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void d(String tag, String msg) {
        if (debug()) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
