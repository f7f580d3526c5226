/*
 * Reports analytics events to AppLog and mirrors some of them to an optional listener held in a
 * static field. Both onEvent overloads drop events with an empty tag and skip all reporting when
 * the context is null. onEventV1 goes through the seven-argument overload with the event name
 * fixed to "event_v1", and only events with that name reach the listener.
 */
package com.ss.android.common.event;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;

public class EventReporter {
    /**
     * Read into a local before use, so the null check and the call below see the same reference.
     */
    private static EventListener listener;

    public static void onEventV1(Context context, String tag, String label, long value,
                                 long extValue, JSONObject json) {
        MethodCollector.i(14491);
        onEvent(context, "event_v1", tag, label, value, extValue, json);
        MethodCollector.o(14491);
    }

    public static void onEvent(Context context, String tag, String label) {
        MethodCollector.i(14493);
        // An empty or null tag means nothing is logged to AppLog and nothing is forwarded.
        if (TextUtils.isEmpty(tag)) {
            MethodCollector.o(14493);
            return;
        }
        if (context != null) {
            AppLog.onEvent(context, tag, label);
            EventListener listener = EventReporter.listener;
            if (listener != null) {
                // The label picks the listener overload: "" calls onEvent(context, tag), while
                // "share" calls onEvent(context, tag, "share").
                if (TextUtils.isEmpty(label)) {
                    listener.onEvent(context, tag);
                } else {
                    listener.onEvent(context, tag, label);
                }
            }
        }
        MethodCollector.o(14493);
    }

    public static void onEvent(Context context, String eventName, String tag, String label,
                               long value, long extValue, JSONObject json) {
        MethodCollector.i(14492);
        if (TextUtils.isEmpty(tag)) {
            MethodCollector.o(14492);
            return;
        }
        // A null or empty name falls back to "event_v1", so such an event is both logged under
        // that name and forwarded.
        if (TextUtils.isEmpty(eventName)) {
            eventName = "event_v1";
        }
        if (context != null) {
            // AppLog receives the event whatever its name; only forwarding to the listener is
            // filtered below.
            AppLog.onEvent(context, eventName, tag, label, value, extValue, json);
            // Only "event_v1" events are forwarded to the listener.
            if (!"event_v1".equals(eventName)) {
                MethodCollector.o(14492);
                return;
            }
            EventListener listener = EventReporter.listener;
            if (listener != null && "event_v1".equals(eventName)) {
                if (TextUtils.isEmpty(label)) {
                    listener.onEvent(context, tag);
                } else {
                    listener.onEvent(context, tag, label);
                }
            }
        }
        MethodCollector.o(14492);
    }

    public interface EventListener {
        void onEvent(Context context, String tag);

        void onEvent(Context context, String tag, String label);
    }

}
