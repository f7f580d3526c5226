package com.bytedance.android.pipopay.api;

import org.json.JSONObject;

/**
 * A listener to received the Pipo event
 */
public interface EventListener {

    void onEventV3(String eventName, JSONObject params);

}
