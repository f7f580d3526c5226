/*
 * Stand-in for the video engine's performance monitor: values are written to the log.
 */
package com.ss.android.ttve.monitor;

import android.util.Log;

public class TEMonitor {
    public static void perfLong(int type, String key, long value) {
        Log.d("TEMonitor", type + " " + key + " " + value);
    }
}
