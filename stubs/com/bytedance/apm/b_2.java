/*
 * Stand-in for the APM SDK's report calls (network traces, SLA, common logs, custom events): each
 * is written to logcat, nothing is uploaded.
 */
package com.bytedance.apm;

import android.util.Log;

import com.bytedance.apm.a.d_2;
import com.bytedance.apm.a.e;

import java.io.File;

import org.json.JSONException;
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

    /**
     * Uploads the log files of a time window: the app flushes first; there is no log server, so
     * the callback hears a failure naming the files that would have gone.
     */
    public static void a(String logDir, long startTime, long endTime, String scene, e flushListener, d_2 callback) {
        if (flushListener != null) {
            flushListener.od();
        }
        File[] files = logDir == null ? null : new File(logDir).listFiles();
        JSONObject response = new JSONObject();
        try {
            response.put("message", "no log upload server");
            response.put("files", files == null ? 0 : files.length);
            response.put("scene", scene);
        } catch (JSONException ignored) {
        }
        Log.d(TAG, "log upload " + scene + " " + startTime + "-" + endTime + " " + response);
        if (callback != null) {
            callback.a(false, response);
        }
    }
}
