package com.lemon.faceu.sdk.utils;

import android.util.Log;

/**
 * The media SDK's log: its native-library wrappers and camera views report failures here, to the
 * system log.
 */
public class LogUtils {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
