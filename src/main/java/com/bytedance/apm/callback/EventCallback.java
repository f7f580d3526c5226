/*
 * Callback that receives an event by scene, name and JSON details.
 */
package com.bytedance.apm.callback;

import org.json.JSONObject;

public interface EventCallback {
    void onEvent(String scene, String eventName, JSONObject eventInfo);
}
