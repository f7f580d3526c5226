/*
 * Stand-in for the video engine's statistics monitor: no monitoring service runs, so the entries
 * are written to the log.
 */
package com.ss.android.ttve.monitor;

import android.util.Log;

import com.ss.android.vesdk.keyvaluepair.VEKeyValue;

import org.json.JSONObject;

public class MonitorUtils {
    public static void monitorStatistics(String key, int value, VEKeyValue params) {
        Log.d("MonitorUtils", key + " " + value + " " + params);
    }

    public static void monitorStatusRate(String eventType, int status, JSONObject extraLog) {
        Log.d("MonitorUtils", eventType + " status " + status + " " + extraLog);
    }

    public static void monitorStatusAndDuration(String serviceType, int ret, JSONObject errorInfo, JSONObject metricInfo) {
        Log.d("MonitorUtils", serviceType + " ret " + ret + " " + errorInfo + " " + metricInfo);
    }
}
