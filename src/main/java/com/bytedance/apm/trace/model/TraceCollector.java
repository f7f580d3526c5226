/*
 * Abstract sink for spans: startSpan creates spans bound to this collector, each span registers
 * its tag names here, and subclasses receive each finished span's JSON through report.
 */
package com.bytedance.apm.trace.model;

import com.bytedance.apm.trace.api.TraceLogger;

import java.util.List;

import org.json.JSONObject;

public abstract class TraceCollector {
    protected List<String> tags;

    public abstract void report(long spanId, JSONObject json, boolean hasError);

    /**
     * Keeps each tag name once; a name already in the list is ignored.
     */
    void addTag(String tagName) {
        if (tags.contains(tagName)) {
            return;
        }
        tags.add(tagName);
    }

    public TraceLogger startSpan(String spanName, long currentId) {
        return new TraceSpan(spanName, "tracer_window_span", this, currentId);
    }
}
