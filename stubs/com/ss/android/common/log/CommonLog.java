/*
 * Stand-in for the analytics SDK's internal log (com.ss.android.common.log.CommonLog): writes its
 * debug lines and errors to logcat.
 */
package com.ss.android.common.log;

import android.util.Log;

public class CommonLog {
    private static final String TAG = "CommonLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void l(String msg, Throwable tr) {
        Log.w(TAG, String.valueOf(msg), tr);
    }
}
