/*
 * Shared EventMonitor that ignores every event; PipoConfig.Builder uses NO_OP as its default
 * monitor.
 */
package com.bytedance.android.pipopay.api;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import org.json.JSONObject;

/**
 * Do nothing
 */
public class NoOpEventMonitor implements EventMonitor {

    /**
     * Set once in the static block, but not final, so any code can reassign it.
     */
    public static NoOpEventMonitor NO_OP;

    static {
        MethodCollector.i(56980);
        NO_OP = new NoOpEventMonitor();
        MethodCollector.o(56980);
    }

    @Override
    public void monitorEvent(String eventName, JSONObject kvs, JSONObject logTypeJson, JSONObject jsonObject) {

    }
}
