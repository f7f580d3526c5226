/*
 * Turns one ANR record into an "anr_event" monitoring event, flagging signal origin as a category
 * and adding trace cost as a metric.
 */
package com.bytedance.crash.anr;

import com.bytedance.crash.runtime.EventMonitor;
import com.bytedance.crash.util.CollectionUtils;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import org.json.JSONObject;

class AnrReporter {
    static void reportEvent(AnrTracker.AnrRecord anr) {
        MethodCollector.i(15066);
        JSONObject categoryJson = new JSONObject();
        JSONObject metricJson = new JSONObject();
        if (anr.fromSignal) {
            CollectionUtils.put(categoryJson, "from_signal", "1");
        }
        // A negative cost, for example -1, is left out, so metricJson stays empty.
        if (anr.traceCost >= 0L) {
            CollectionUtils.put(metricJson, "trace_cost", anr.traceCost);
        }
        EventMonitor.monitorEvent("anr_event", categoryJson, metricJson);
        MethodCollector.o(15066);
    }
}
