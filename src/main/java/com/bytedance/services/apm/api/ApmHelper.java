package com.bytedance.services.apm.api;

import android.util.Log;

/**
 * Entry of the APM service for the app's code: reports states the code says must not happen,
 * with the throwable that shows where and an optional message.
 */
public class ApmHelper {
    private static final String TAG = "ApmEnsure";

    public static void ensureNotReachHere(Throwable throwable) {
        ensureNotReachHere(throwable, null);
    }

    public static void ensureNotReachHere(Throwable throwable, String message) {
        Log.e(TAG, message == null ? "ensureNotReachHere" : message, throwable);
    }
}
