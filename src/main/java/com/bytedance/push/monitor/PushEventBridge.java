/*
 * Implements PushListener by forwarding each push lifecycle event to MonitorReporter and, for some
 * events, to an AllianceCallback looked up from ServiceRegistry. init and onStart drive
 * PushService with the config given at construction, while the remaining callbacks only report.
 * The listener receives a reduced form of each result: a success flag, a code and a message.
 */
package com.bytedance.push.monitor;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.push.PushConfig;
import com.bytedance.push.listener.PushListener;
import com.bytedance.push.alliance.AllianceCallback;
import com.ss.android.ug.bus.ServiceRegistry;

public class PushEventBridge implements PushListener {

    private final PushConfig pushConfig;
    /**
     * Looked up once at construction and may be null; every use below checks for null first.
     */
    private final AllianceCallback monitorListener;

    public PushEventBridge(PushConfig pushConfig) {
        MethodCollector.i(13283);
        this.pushConfig = pushConfig;
        // MetaType is given the config's monitor before the listener lookup and before any
        // callback can run.
        MetaType.init(pushConfig.monitor);
        this.monitorListener = ServiceRegistry.get(AllianceCallback.class);
        MethodCollector.o(13283);
    }

    @Override
    public void init() {
        MethodCollector.i(13284);
        // Uses the config stored by the constructor, then calls the listener's onInit if a
        // listener exists.
        PushService.init(pushConfig);
        if (monitorListener != null) {
            monitorListener.onInit();
        }
        MethodCollector.o(13284);
    }

    @Override
    public void onStart() {
        MethodCollector.i(13285);
        PushService.start();
        MethodCollector.o(13285);
    }

    @Override
    public void onTypeFlags(int typeFlags) {
        MethodCollector.i(13286);
        MonitorReporter.reportTypeFlags(typeFlags);
        if (monitorListener != null) {
            monitorListener.onTypeFlags(typeFlags);
        }
        MethodCollector.o(13286);
    }

    /**
     * Timing, push-event, process and token callbacks go only to MonitorReporter; the listener
     * never sees them.
     */
    @Override
    public void onTimedResult(boolean success, String useTime) {
        MethodCollector.i(13287);
        MonitorReporter.reportTimedResult(success, useTime);
        MethodCollector.o(13287);
    }

    @Override
    public void onHttpSuccess() {
        MethodCollector.i(13288);
        MonitorReporter.reportHttpSuccess();
        if (monitorListener != null) {
            // A success is reported to the listener as code 0 with a null message.
            monitorListener.onHttpResult(true, 0, null);
        }
        MethodCollector.o(13288);
    }

    @Override
    public void onHttpError(int errorCode, int httpCode, String httpPath, String message) {
        MethodCollector.i(13289);
        MonitorReporter.reportHttpError(errorCode, httpCode, httpPath, message);
        if (monitorListener != null) {
            // The listener gets errorCode and message only; httpCode and httpPath reach
            // MonitorReporter alone.
            monitorListener.onHttpResult(false, errorCode, message);
        }
        MethodCollector.o(13289);
    }

    @Override
    public void onRequestSuccess(int requestType) {
        MethodCollector.i(13290);
        MonitorReporter.reportRequestSuccess(requestType);
        if (monitorListener != null) {
            monitorListener.onRequestResult(true, requestType, 0, null);
        }
        MethodCollector.o(13290);
    }

    @Override
    public void onRequestError(int requestType, int errorCode, String requestPath, String message) {
        MethodCollector.i(13291);
        MonitorReporter.reportRequestError(requestType, errorCode, requestPath, message);
        if (monitorListener != null) {
            // Path and message are joined for the listener, e.g. "/register" and "timeout" give
            // "/register, timeout"; a null part shows as "null".
            monitorListener.onRequestResult(false, requestType, errorCode, requestPath + ", " + message);
        }
        MethodCollector.o(13291);
    }

    @Override
    public void onPushEvent() {
        MethodCollector.i(13292);
        MonitorReporter.reportPushEvent();
        MethodCollector.o(13292);
    }

    @Override
    public void onProcessTime(int processType, String useTime) {
        MethodCollector.i(13293);
        MonitorReporter.reportProcessTime(processType, useTime);
        MethodCollector.o(13293);
    }

    @Override
    public void onProcessMessage(int processType, int messageType) {
        MethodCollector.i(13294);
        MonitorReporter.reportProcessMessage(processType, messageType);
        MethodCollector.o(13294);
    }

    @Override
    public void onToken(String requestId, String token) {
        MethodCollector.i(13295);
        MonitorReporter.reportToken(requestId, token);
        MethodCollector.o(13295);
    }

}
