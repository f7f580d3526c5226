/*
 * Builds one trace span: chained setters record ids, tags and the thread name, then finish stamps
 * the times and posts a task to the APM executor. That task serializes the span with toJson and
 * passes the result, with the error flag, to the collector's report. Each tag key is also
 * registered by name on the collector.
 */
package com.bytedance.apm.trace.model;

import android.text.TextUtils;

import com.bytedance.apm.thread.ApmExecutors;
import com.bytedance.apm.trace.api.SpanBuilder;
import com.bytedance.apm.trace.api.TraceLogger;
import com.bytedance.apm.util.CollectionUtils;
import com.bytedance.tracing.log.TraceLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TraceSpan implements SpanBuilder, TraceLogger {
    private final String spanName;
    private long parentId;
    private long referenceId;
    private long startTime;
    private long endTime;
    private Map<String, String> tags;
    private List<TraceLog> logs;
    public boolean hasError;
    private String threadName;
    private final String logType;
    public final TraceCollector collector;
    public final long spanId;

    /**
     * Package-private, so spans come from TraceCollector.startSpan; parent and reference ids start
     * at 0, which toJson treats as unset.
     */
    TraceSpan(String spanName, String logType, TraceCollector collector, long currentId) {
        this.spanName = spanName;
        this.collector = collector;
        this.logType = logType;
        this.spanId = currentId;
    }

    @Override
    public SpanBuilder setTag(String key, String value) {
        collector.addTag(key);
        if (tags == null) {
            tags = new HashMap<>();
        }
        // Only the exact key "error" marks the span as failed, whatever its value; setTag never
        // clears the flag.
        if (TextUtils.equals(key, "error")) {
            hasError = true;
        }
        tags.put(key, value);
        return this;
    }

    @Override
    public SpanBuilder setParentId(long parentId) {
        this.parentId = parentId;
        return this;
    }

    @Override
    public SpanBuilder setReferenceId(long referenceId) {
        this.referenceId = referenceId;
        return this;
    }

    @Override
    public SpanBuilder setThreadName(String threadName) {
        this.threadName = threadName;
        return this;
    }

    /**
     * The current thread's name is used only when no thread name was set; toJson runs later on the
     * executor, so state changed before the task runs shows up in the reported JSON.
     */
    @Override
    public void finish(long startTimeMs, long endTimeMs) {
        if (threadName == null || threadName.isEmpty()) {
            threadName = Thread.currentThread().getName();
        }
        this.startTime = startTimeMs;
        this.endTime = endTimeMs;

        ApmExecutors.getInstance().post(new Runnable() {
            @Override
            public void run() {
                collector.report(spanId, toJson(), hasError);
            }
        });
    }

    /**
     * Ids are written as decimal strings and timestamps as numbers; on a JSONException this
     * returns null, and report then receives null.
     */
    public JSONObject toJson() {
        try {
            JSONObject jsonItem = new JSONObject();
            jsonItem.put("log_type", logType);
            jsonItem.put("span_id", spanId + "");
            jsonItem.put("operation_name", spanName);

            // Zero means unset, so a zero parent or reference id is left out of the JSON.
            if (parentId != 0) {
                jsonItem.put("parent_id", parentId + "");
            }

            if (referenceId != 0) {
                jsonItem.put("reference_id", referenceId + "");
            }

            jsonItem.put("start_timestamp", startTime);
            jsonItem.put("finish_timestamp", endTime);
            if (tags != null && !tags.isEmpty()) {
                jsonItem.put("tags", new JSONObject(tags));
            }
            if (!CollectionUtils.isEmpty(logs)) {
                JSONArray logArray = new JSONArray();
                for (TraceLog traceLog : logs) {
                    logArray.put(traceLog.toJson());
                }
                jsonItem.put("logs", logArray);
            }

            // The thread name is stored under the thread_id key.
            jsonItem.put("thread_id", threadName);
            jsonItem.put("is_finished", 1);
            return jsonItem;
        } catch (JSONException e) {
            return null;
        }
    }
}
