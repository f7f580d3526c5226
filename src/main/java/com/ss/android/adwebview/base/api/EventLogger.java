/*
 * Receives analytics events in two shapes: category, tag and label with numbers, or an event name
 * with JSON parameters.
 */
package com.ss.android.adwebview.base.api;

import org.json.JSONObject;

/**
 * 埋点接口
 */
public interface EventLogger {
    void onEvent(String category, String tag, String label, long value, long extValue, JSONObject extJson);

    void onEventV3(String event, JSONObject params);
}
