package com.bytedance.android.pipopay.impl.monitor;

import com.bytedance.android.pipopay.api.EventMonitor;
import com.bytedance.android.pipopay.api.NoOpEventMonitor;

import org.json.JSONObject;

/**
 * Where the pay SDK's monitor records go: the app's event monitor, or nowhere until one is set.
 */
public final class MonitorRegistry {
    private static volatile EventMonitor monitor = NoOpEventMonitor.NO_OP;

    private MonitorRegistry() {
    }

    public static void setMonitor(EventMonitor eventMonitor) {
        monitor = eventMonitor != null ? eventMonitor : NoOpEventMonitor.NO_OP;
    }

    static void monitor(String name, JSONObject category, JSONObject metric) {
        monitor.monitorEvent(name, category, metric, null);
    }
}
