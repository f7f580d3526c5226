/*
 * Routes log calls through a replaceable sink. Each static method prefixes the caller's tag with
 * "Cvlib-" and forwards to the logger given to setLog, or to an android.util.Log default when none
 * is set. The DEBUG flag gates debug output.
 */
package com.lm.cvlib.utils;

import android.util.Log;

import com.lm.cvlib.CvlibManager;

public class CvlibLog {

    private static final CvlibManager.ICvlibLog sDefaultLog =
            new DefaultLog();
    private static CvlibManager.ICvlibLog sExtrnalLog;
    private static final String TAG = "Cvlib-";
    public static boolean DEBUG = true;

    static class DefaultLog implements CvlibManager.ICvlibLog {

        @Override
        public void i(String tag, String msg) {
            Log.i(tag, msg);
        }

        @Override
        public void e(String tag, String msg) {
            Log.e(tag, msg);
        }

        @Override
        public void e(String tag, String msg, Throwable e) {
            Log.e(tag, msg, e);
        }

        @Override
        public void d(String tag, String msg) {
            if (DEBUG) {
                Log.d(tag, msg);
            }
        }

    }

    /**
     * Passing null restores the default logger, because each call falls back to it whenever the
     * external one is null.
     */
    public static void setLog(CvlibManager.ICvlibLog log) {
        sExtrnalLog = log;
    }

    public static void i(String tag, String msg) {
        (sExtrnalLog == null ? sDefaultLog : sExtrnalLog).i(TAG + tag, msg);
    }

    public static void e(String tag, String msg) {
        (sExtrnalLog == null ? sDefaultLog : sExtrnalLog).e(TAG + tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        (sExtrnalLog == null ? sDefaultLog : sExtrnalLog).e(TAG + tag, msg, e);
    }

    public static void d(String tag, String msg) {
        // Checked here as well as in DefaultLog.d, so an external logger also receives no debug
        // messages while DEBUG is false.
        if (DEBUG) {
            (sExtrnalLog == null ? sDefaultLog : sExtrnalLog).d(TAG + tag, msg);
        }
    }
}
