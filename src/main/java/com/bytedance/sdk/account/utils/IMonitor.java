package com.bytedance.sdk.account.utils;

import org.json.JSONObject;

/**
 * Where the account SDK reports its monitoring: f a numbered status, onEvent a named event.
 */
public interface IMonitor {
    void f(long eventId, String msg);

    void onEvent(String eventName, JSONObject event);
}
