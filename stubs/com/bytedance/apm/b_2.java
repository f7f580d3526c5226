/*
 * Stand-in for the APM SDK's report calls (network traces, SLA, common logs, custom events): each
 * is written to logcat, nothing is uploaded.
 */
package com.bytedance.apm;

import android.util.Log;

import org.json.JSONObject;

public class b_2 {
    private static final String TAG = "apm";

    /** A network request's trace. */
    public static void a(long startTime, long duration, String url, String ip, String traceCode,
            int status, JSONObject extra) {
        Log.d(TAG, "trace " + status + " " + url + " " + duration + "ms " + traceCode + " " + extra);
    }

    public static void monitorSLA(long startTime, long duration, String url, String ip,
            String traceCode, int status, JSONObject extra) {
        Log.d(TAG, "sla " + status + " " + url + " " + duration + "ms " + traceCode + " " + extra);
    }

    public static void monitorCommonLog(String type, JSONObject log) {
        Log.d(TAG, "log " + type + " " + log);
    }

    public static void monitorEvent(String service, JSONObject metric, JSONObject category,
            JSONObject extra) {
        Log.d(TAG, "event " + service + " metric=" + metric + " category=" + category + " extra=" + extra);
    }
}
