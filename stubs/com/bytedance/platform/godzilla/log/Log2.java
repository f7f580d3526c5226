/*
 * Stand-in for Godzilla's log: to logcat.
 */
package com.bytedance.platform.godzilla.log;

import android.util.Log;

public class Log2 {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
