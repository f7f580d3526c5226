/*
 * Stand-in for the video engine's statistics monitor: no monitoring service runs, so the entries
 * are written to the log.
 */
package com.ss.android.ttve.monitor;

import android.util.Log;

import com.ss.android.vesdk.keyvaluepair.VEKeyValue;

public class MonitorUtils {
    public static void monitorStatistics(String key, int value, VEKeyValue params) {
        Log.d("MonitorUtils", key + " " + value + " " + params);
    }
}
