/*
 * Stand-in for the APM service's error report: written to logcat, nothing is uploaded.
 */
package com.bytedance.services.apm.api;

import android.util.Log;

public class a_2 {
    public static void a(int code, Throwable throwable, String message, boolean upload) {
        Log.e("apm", "error " + code + ": " + message, throwable);
    }
}
