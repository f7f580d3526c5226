package com.ss.android.socialbase.downloader.logger;

import android.util.Log;

/**
 * The downloader's log: messages at or above the set level go to logcat under a "downloader-" tag;
 * debug() tells whether debug output (and the debug-only checks of its callers) is on.
 */
public class Logger {
    private static final String TAG_PREFIX = "downloader-";
    private static final int sLevel = Log.INFO;

    public static boolean debug() {
        return sLevel <= Log.DEBUG;
    }

    public static void d(String tag, String msg) {
        if (msg != null && sLevel <= Log.DEBUG) {
            Log.d(TAG_PREFIX + tag, msg);
        }
    }
}
