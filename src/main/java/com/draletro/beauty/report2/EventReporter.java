/*
 * Central entry point for analytics events. The static report helpers forward to the singleton,
 * which posts most events onto one background HandlerThread, merges ReportConfig's common
 * parameters into them there, and passes them to a synchronized send method. Each send method
 * forwards to ReportManager once init has run, and otherwise stores the event in EventQueue; init
 * sets the flag and drains the queue under the same lock. init also registers a device-info
 * listener that keeps FuCore's device and install ids in step with ReportManager. It then installs
 * appLogCallback, so app log events reach the registered EventListeners.
 */
package com.draletro.beauty.report2;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.ies.common.IESAppLogger;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.diff.CommonDiffHelper;
import com.lm.components.log.Logger;
import com.lm.components.report.AppInfoListener;
import com.lm.components.report.ReportManager;
import com.lm.components.utils.MiscUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能报告入口
 * 业务流转为 发报 => 暂存队列（未初始化完成）/实际发报（初始化完成）
 */
public class EventReporter {

    /**
     * Read and written only while holding this object's monitor, in the synchronized send methods
     * and the block in init. An event is therefore either queued before the flag flips and drained
     * with the queue, or sent directly after it flips.
     */
    private boolean isInited;

    private boolean reportEnabled = true;

    /**
     * Bound to the looper of the ReportThread started in the constructor. Posted tasks run one at
     * a time in posting order, so events built through it reach the send methods in the order they
     * were reported.
     */
    private Handler handler;

    /**
     * Because this is a set, a listener added twice is still called once per event. removeCallback
     * stops deliveries for events forwarded after the removal.
     */
    public Set<EventListener> callbackSet = new CopyOnWriteArraySet<>();

    /**
     * Forwards app log events to ReportManager first and then to each listener in callbackSet.
     * Adding to the set while this loop runs does not break the iteration.
     */
    private IESAppLogger.a_2 appLogCallback = new IESAppLogger.a_2() {
        @Override
        public void onInternalEventV3(String eventv3, JSONObject params, String user_id) {
            MethodCollector.i(75339);
            ReportManager.INSTANCE.onEventV3(eventv3, params);
            for (EventListener listener : callbackSet) {
                listener.onEvent(eventv3, params);
            }

            MethodCollector.o(75339);
        }
    };

    /**
     * Private, so the only instance comes from InstanceHolder. The thread must be started before
     * getLooper is called, because getLooper returns null for a thread that is not alive.
     */
    private EventReporter() {
        MethodCollector.i(75345);
        HandlerThread thread = new HandlerThread("ReportThread");
        thread.start();
        handler = new Handler(thread.getLooper());
        MethodCollector.o(75345);
    }

    /**
     * Reports the event with a single key/value pair, or without data when the key is empty.
     */
    public static void reportKeyValue(String eventName, String key, String value, ReportChannel... channels) {
        MethodCollector.i(75353);
        Map<String, String> data = null;
        if (!MiscUtils.isEmptyString(key)) {
            // A one-entry map. The value may be null and is passed on unchanged.
            data = new HashMap<>(1);
            data.put(key, value);
        }

        if (data != null) {
            reportMapEvent(eventName, data, channels);
        } else {
            reportEventName(eventName, channels);
        }
        MethodCollector.o(75353);
    }

    /**
     * The one static path that needs explicit channels: with none, postHashMapEvent logs a warning
     * and drops the event.
     */
    public static void reportHashMapEvent(String eventName, HashMap<String, Object> data, ReportChannel... channels) {
        MethodCollector.i(75355);
        getInstance().postHashMapEvent(eventName, data, channels);
        MethodCollector.o(75355);
    }

    /**
     * Calls dispatchMap directly on the caller's thread. It skips both the handler and the common
     * parameters.
     */
    public static void dispatchMapEvent(String eventName, Map<String, String> data, int value) {
        MethodCollector.i(75350);
        getInstance().dispatchMap(eventName, data, value);
        MethodCollector.o(75350);
    }

    public static void reportMapEvent(String eventName, Map<String, String> data, ReportChannel... channels) {
        MethodCollector.i(75354);
        getInstance().reportMapEventDefault(eventName, data, channels);
        MethodCollector.o(75354);
    }

    public static void reportJsonEvent(String eventName, JSONObject jsonObject, ReportChannel... channels) {
        MethodCollector.i(75351);
        getInstance().postJsonEvent(eventName, jsonObject, channels);
        MethodCollector.o(75351);
    }

    public static void reportEventName(String eventName, ReportChannel... channels) {
        MethodCollector.i(75352);
        getInstance().reportPlainEvent(eventName, channels);
        MethodCollector.o(75352);
    }

    /**
     * This overload and those below are plain aliases. They forward to reportEventName,
     * reportMapEvent, reportJsonEvent or reportKeyValue without channels.
     */
    public static void report(String eventName, ReportChannel... channels) {
        reportEventName(eventName, channels);
    }

    public static void report(String eventName, Map<String, String> data) {
        reportMapEvent(eventName, data);
    }

    public static void report(String eventName, Map<String, String> data, ReportChannel... channels) {
        reportMapEvent(eventName, data, channels);
    }

    public static void report(String eventName, JSONObject jsonObject, ReportChannel... channels) {
        reportJsonEvent(eventName, jsonObject, channels);
    }

    public static void report(String eventName, String key, String value) {
        reportKeyValue(eventName, key, value);
    }

    public static void reportEvent(String eventName, ReportChannel... channels) {
        reportEventName(eventName, channels);
    }

    public static void reportEvent(String eventName, Map<String, String> data) {
        reportMapEvent(eventName, data);
    }

    public static void reportEvent(String eventName, Map<String, String> data, ReportChannel... channels) {
        reportMapEvent(eventName, data, channels);
    }

    public static void reportEvent(String eventName, String key, String value) {
        reportKeyValue(eventName, key, value);
    }

    public static void reportWithParams(String eventName, Map<String, String> data) {
        reportMapEvent(eventName, data);
    }

    public static void reportEventWithParams(String eventName, Map<String, String> data) {
        reportMapEvent(eventName, data);
    }

    public static void reportEventParams(String eventName, Map<String, String> data) {
        reportMapEvent(eventName, data);
    }

    public static void reportMap(String eventName, Map<String, String> data) {
        reportMapEvent(eventName, data);
    }

    public static void reportJson(String eventName, JSONObject jsonObject) {
        reportJsonEvent(eventName, jsonObject);
    }

    private void initAppLogCallback() {
        MethodCollector.i(75348);
        // Registers appLogCallback with the app log under the app id converted to a string. init
        // calls this only after the queue has been drained.
        IESAppLogger.sharedInstance().setAppLogCallback(String.valueOf(CommonDiffHelper.getAppId()),
                appLogCallback,
                true);
        MethodCollector.o(75348);
    }

    /**
     * Uses the holder idiom: the instance is created on the first access to InstanceHolder. Class
     * initialization guarantees it is created only once, even across threads.
     */
    public static EventReporter getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Takes the same lock as init, so the isInited check and the choice between sending and
     * queuing cannot interleave with the flush in init.
     */
    public synchronized void sendJsonStat(String eventName, JSONObject jsonObject) {
        MethodCollector.i(75363);
        if (isInited) {
            ReportManager.INSTANCE.onEvent(eventName, jsonObject);
        } else {
            EventQueue.INSTANCE.addJsonEvent(eventName, jsonObject);
        }
        MethodCollector.o(75363);
    }

    public void addCallback(EventListener eventListener) {
        MethodCollector.i(75347);
        callbackSet.add(eventListener);
        MethodCollector.o(75347);
    }

    public void removeCallback(EventListener eventListener) {
        callbackSet.remove(eventListener);
    }

    public void reportStartupEvent(String eventName, Map<String, String> params, int value, ReportChannel... channels) {
        MethodCollector.i(75356);
        Logger.i("yxcore-core-i-stat", "start up event:" + eventName);
        // The copy of params is made inside the task, on the handler thread. Changes the caller
        // makes to params after this call but before the task runs can therefore still appear in
        // the event.
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(75340);
                Map<String, String> data = new HashMap<>();
                if (params != null) {
                    data.putAll(params);
                }
                Map<String, String> reportParams = ReportConfig.INSTANCE.buildReportParams();
                // Common parameters are added after the caller's entries and replace any
                // same-named key. For example, a caller's "k"="a" with a common "k"="b" reports
                // "b".
                data.putAll(reportParams);
                dispatchMap(eventName, data, value);
                MethodCollector.o(75340);
            }
        });
        MethodCollector.o(75356);
    }

    public void postHashMapEvent(String eventName, HashMap<String, Object> data, ReportChannel... channels) {
        MethodCollector.i(75359);
        // An event with no channels is dropped here, with only a log warning.
        if (channels == null || channels.length == 0) {
            Logger.w("yxcore-core-i-stat", "UM do not support a hashmap<string, object> data report format！！！");
            MethodCollector.o(75359);
            return;
        }
        // The caller's map is copied on the calling thread before posting, so later changes by the
        // caller do not reach the event. Common parameters are added inside the task and override
        // same-named keys.
        HashMap<String, Object> eventMap = new HashMap<String, Object>();
        if (data != null) {
            eventMap.putAll(data);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(75341);
                eventMap.putAll(ReportConfig.INSTANCE.buildReportParams());
                sendHashMap(eventName, eventMap);
                MethodCollector.o(75341);
            }
        });
        MethodCollector.o(75359);
    }

    /**
     * Queue-or-send rule for string maps. It is called both from the handler task and directly
     * through dispatchMapEvent.
     */
    public synchronized void dispatchMap(String eventName, Map<String, String> data, int value) {
        MethodCollector.i(75362);
        if (isInited) {
            ReportManager.INSTANCE.onEventParams(eventName, data);
        } else {
            EventQueue.INSTANCE.addMapEvent(eventName, data);
        }
        MethodCollector.o(75362);
    }

    public void reportMapEventDefault(String eventName, Map<String, String> data, ReportChannel... channels) {
        MethodCollector.i(75357);
        reportStartupEvent(eventName, data, 0, channels);
        MethodCollector.o(75357);
    }

    public void postJsonEvent(final String eventName, final JSONObject jsonObject, ReportChannel... channels) {
        MethodCollector.i(75364);
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(75342);
                // The caller's JSONObject is not copied: the common parameters are put into it on
                // the handler thread, so the caller sees those keys afterwards. A null object is
                // replaced by an empty one.
                JSONObject json = jsonObject;
                if (json == null) {
                    json = new JSONObject();
                }
                Map<String, String> reportParams = ReportConfig.INSTANCE.buildReportParams();
                Iterator<String> it = reportParams.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    try {
                        json.put(key, reportParams.get(key));
                    } catch (JSONException e) {
                        // A failed put is only printed, and the remaining keys are still added
                        // before sending.
                        e.printStackTrace();
                    }
                }
                sendJsonStat(eventName, json);
                MethodCollector.o(75342);
            }
        });
        MethodCollector.o(75364);
    }

    public void reportPlainEvent(String eventKey, ReportChannel... channels) {
        MethodCollector.i(75358);
        reportStartupEvent(eventKey, null, 0, channels);
        MethodCollector.o(75358);
    }

    /**
     * 同步DeviceId 和 InstallId
     */
    public void syncDeviceInfo() {
        MethodCollector.i(75349);
        Logger.i("yxcore-core-i-stat", "initParams-deviceId = " + FuCore.getInstance().getDeviceId()
                + "，installId = " + ReportManager.INSTANCE.getDeviceInfoProvider().getInstallId());
        String oldDeviceId = FuCore.getInstance().getDeviceId();
        String newDeviceId = ReportManager.INSTANCE.getDeviceInfoProvider().getServerDeviceId();

        // Copies the ids from ReportManager into FuCore when FuCore has no device id, or when the
        // server id is non-empty and differs. For example, old "" and new "" still copies both
        // ids; old "A" and new "" keeps "A"; old "A" and new "B" replaces both.
        if (TextUtils.isEmpty(oldDeviceId)
                || (!TextUtils.isEmpty(newDeviceId) && !oldDeviceId.equals(newDeviceId))) {

            FuCore.getInstance().setInstallId(ReportManager.INSTANCE.getDeviceInfoProvider().getInstallId());
            FuCore.getInstance().setDeviceId(ReportManager.INSTANCE.getDeviceInfoProvider().getServerDeviceId());
        }

        // Fills in the install id alone if FuCore still has none after the check above.
        if (TextUtils.isEmpty(FuCore.getInstance().getInstallId())) {
            FuCore.getInstance().setInstallId(ReportManager.INSTANCE.getDeviceInfoProvider().getInstallId());
        }
        MethodCollector.o(75349);
    }

    /**
     * Same queue-or-send rule as dispatchMap, for HashMap payloads from postHashMapEvent.
     */
    public synchronized void sendHashMap(String eventName, HashMap<String, Object> data) {
        MethodCollector.i(75361);
        if (isInited) {
            ReportManager.INSTANCE.onEventMap(eventName, data);
        } else {
            EventQueue.INSTANCE.addHashMapEvent(eventName, data);
        }
        MethodCollector.o(75361);
    }

    /**
     * Same queue-or-send rule, for Bundle payloads posted by onEvent.
     */
    public synchronized void sendBundle(String eventName, Bundle data) {
        MethodCollector.i(75360);
        if (isInited) {
            ReportManager.INSTANCE.onEventBundle(eventName, data);
        } else {
            EventQueue.INSTANCE.addBundleEvent(eventName, data);
        }
        MethodCollector.o(75360);
    }

    public void init() {
        MethodCollector.i(75346);
        // Every later device-info update from ReportManager re-runs syncDeviceInfo. The listener
        // is registered before the flag flips.
        ReportManager.INSTANCE.addReportListener(new AppInfoListener() {
            @Override
            public void onAppLogInfoUpdate() {
            }

            @Override
            public void onDeviceInfoUpdate() {
                MethodCollector.i(75338);
                Logger.d("yxcore-yxreport-i", "StatsReportManager-addReportListener：" + ReportManager.INSTANCE.getDeviceInfoProvider().getServerDeviceId());
                syncDeviceInfo();
                MethodCollector.o(75338);
            }
        });
        // flush and clear run inside the lock the send methods take. No event can be added to the
        // queue between them and then be removed by clear.
        synchronized (this) {
            isInited = true;
            EventQueue.INSTANCE.flush();
            EventQueue.INSTANCE.clear();
        }
        initAppLogCallback();
        MethodCollector.o(75346);
    }

    public void onEvent(final String eventName, final Bundle extData) {
        MethodCollector.i(75365);
        // Bundle events are posted to the handler but, unlike the map and JSON paths, receive no
        // common parameters.
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(75343);
                sendBundle(eventName, extData);
                MethodCollector.o(75343);
            }
        });
        MethodCollector.o(75365);
    }

    static class InstanceHolder {
        static final EventReporter instance;

        static {
            MethodCollector.i(75344);
            instance = new EventReporter();
            MethodCollector.o(75344);
        }
    }

    public interface EventListener {
        /**
         * Called with each app log V3 event name and its parameters, on the thread that invokes
         * appLogCallback, after ReportManager has received the event.
         */
        void onEvent(String eventName, JSONObject jsonObject);
    }
}
