package com.bytedance.android.pipopay.api;

import org.json.JSONObject;

/**
 * A monitor to receive the Pipo monitor events
 */
public interface EventMonitor {

    void monitorEvent(String eventName, JSONObject jsonObject, JSONObject logJson, JSONObject statusJson);

}
