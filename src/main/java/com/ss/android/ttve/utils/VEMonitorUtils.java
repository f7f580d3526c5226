/*
 * Exposes monitoring calls that forward status-rate and status-with-duration reports to
 * MonitorUtils, wrapping each forward with MethodCollector tracing. The timer and common-log
 * methods have empty bodies, so calls to them report nothing.
 */
package com.ss.android.ttve.utils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ttve.monitor.MonitorUtils;

import org.json.JSONObject;

public class VEMonitorUtils {
    /**
     * The arguments, including a null extraLog, are passed through as given. Any checks are left
     * to MonitorUtils.
     */
    public static void monitorStatusRate(String eventType, int status, JSONObject extraLog) {
        MethodCollector.i(16269);
        MonitorUtils.monitorStatusRate(eventType, status, extraLog);
        MethodCollector.o(16269);
    }

    /**
     * No body, so the value is discarded.
     */
    public static void monitorOnTimer(String serviceType, String key, float value) {
    }

    public static void monitorDirectOnTimer(String serviceType, String key, float value) {
    }

    public static void monitorCommonLog(String serviceType, String key, JSONObject info) {
    }

    public static void monitorStatusAndDuration(String serviceType, int ret, JSONObject error_info, JSONObject metric_info) {
        MethodCollector.i(16270);
        MonitorUtils.monitorStatusAndDuration(serviceType, ret, error_info, metric_info);
        MethodCollector.o(16270);
    }

    public static void monitorCommonLog(String keyname, JSONObject extraLog) {
    }
}
