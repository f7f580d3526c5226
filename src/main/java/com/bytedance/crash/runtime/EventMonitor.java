package com.bytedance.crash.runtime;

import org.json.JSONObject;

/**
 * The crash SDK's own events (ANR, uploads), handed on to the APM monitor.
 */
public class EventMonitor {
    public static void monitorEvent(String eventName, JSONObject category, JSONObject metric) {
        com.bytedance.apm.b_2.monitorEvent(eventName, metric, category, null);
    }
}
