/*
 * Receives a named monitoring event with category, metric and extra JSON objects.
 */
package com.bytedance.push.monitor;

import org.json.JSONObject;

public interface MonitorCallback {
    void monitorEvent(String eventName, JSONObject category, JSONObject metric, JSONObject extra);
}
