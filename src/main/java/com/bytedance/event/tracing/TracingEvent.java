/*
 * Wraps one or more tracing event JSON objects in a JSON array and serializes them through
 * JsonBuilder under the fixed log type "tracing".
 */
package com.bytedance.event.tracing;

import com.bytedance.apm.data.Event;
import com.bytedance.utils.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tracing event.
 */
public class TracingEvent implements Event {

    private JSONArray events;


    public TracingEvent(JSONArray events) {
        this.events = events;
    }

    /**
     * Puts the single event into a new one-element array, so both constructors leave events as an
     * array.
     */
    public TracingEvent(JSONObject event) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(event);
        events = jsonArray;
    }

    @Override
    public boolean isValid() {
        return true;
    }


    @Override
    public final JSONObject toJsonObject() {
        return JsonBuilder.build(getLogType(), events);
    }

    @Override
    public String getLogType() {
        return "tracing";
    }
}
