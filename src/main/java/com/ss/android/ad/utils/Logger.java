/*
 * Wraps android.util.Log behind a level gate. The static threshold mLevel, compared against Log's
 * priority constants, decides which calls reach Log. Single-argument overloads use the tag
 * "Logger". Two-argument d, i, w and e calls pass through the Logger$_lancet proxies so the
 * message is formatted, while verbose calls and all three-argument calls go to Log directly. Null
 * messages are dropped before the level is checked.
 */
package com.ss.android.ad.utils;

import android.util.Log;

public class Logger {
    // above Log.ASSERT, so nothing is logged by default
    static int mLevel = 8;

    private static final String TAG = "Logger";

    /**
     * Takes a Log priority constant. For example, setLogLevel(4) (Log.INFO) lets i, w and e
     * through while v and d are skipped, because each method logs only when mLevel is at or below
     * its own priority.
     */
    public static void setLogLevel(int level) {
        mLevel = level;
    }

    /**
     * True only when mLevel is at most Log.DEBUG (3), for example after setLogLevel(2) or
     * setLogLevel(3).
     */
    public static boolean debug() {
        return mLevel <= Log.DEBUG;
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (mLevel <= Log.VERBOSE) {
            Log.v(tag, msg);
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        // The three-argument forms still log when only one of msg and tr is present; they skip the
        // call only when both are null.
        if ((msg == null) && (tr == null)) {
            return;
        }
        if (mLevel <= Log.VERBOSE) {
            Log.v(tag, msg, tr);
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (mLevel <= Log.DEBUG) {
            // This goes through the formatting proxy rather than Log.d, unlike the verbose and
            // Throwable overloads.
            Logger$_lancet.com_draletro_beauty_hook_LogHook_d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if ((msg == null) && (tr == null)) {
            return;
        }
        if (mLevel <= Log.DEBUG) {
            Log.d(tag, msg, tr);
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (mLevel <= Log.INFO) {
            Logger$_lancet.com_draletro_beauty_hook_LogHook_i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if ((msg == null) && (tr == null)) {
            return;
        }
        if (mLevel <= Log.INFO) {
            Log.i(tag, msg, tr);
        }
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (mLevel <= Log.WARN) {
            Logger$_lancet.com_draletro_beauty_hook_LogHook_w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if ((msg == null) && (tr == null)) {
            return;
        }
        if (mLevel <= Log.WARN) {
            Log.w(tag, msg, tr);
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (msg == null) {
            return;
        }
        if (mLevel <= Log.ERROR) {
            Logger$_lancet.com_draletro_beauty_hook_LogHook_e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if ((msg == null) && (tr == null)) {
            return;
        }
        if (mLevel <= Log.ERROR) {
            Log.e(tag, msg, tr);
        }
    }
}
