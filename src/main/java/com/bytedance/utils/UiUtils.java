/*
 * Posts work to the main thread through a main-looper Handler and encodes strings as UTF-8.
 */
package com.bytedance.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.UnsupportedEncodingException;

public final class UiUtils {

    /**
     * 主线程Handler
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());

    public static byte[] toUtf8Bytes(String body) {
        try {
            // Null or empty input yields null, not an empty array.
            return body != null && body.length() > 0 ? body.getBytes("UTF-8") : null;
        } catch (UnsupportedEncodingException e) {
            return body.getBytes();
        }
    }

    /**
     * 主线程执行action
     */
    public static void runOnUiThread(Runnable action) {
        // Posting queues the action, so it runs later even when called from the main thread.
        sHandler.post(action);
    }
}
