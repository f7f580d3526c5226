/*
 * Stand-in for the analytics SDK's AppLog. Nothing is sent: events are kept in memory (the latest
 * MAX_EVENTS) with the user and session they were logged under; TeaAgent assigns the device ids.
 */
package com.ss.android.common.applog;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AppLog {
    /** Hears when the SDK's config (device ids among it) changes. */
    public interface ConfigUpdateListener {
        void onConfigUpdate();

        void onRemoteConfigUpdate(boolean success);
    }

    public interface ConfigUpdateListenerEnhanced extends ConfigUpdateListener {
        void handleConfigUpdate(JSONObject config);
    }

    /** Which parts of the upload are encrypted. */
    public interface ILogEncryptConfig {
        boolean getEncryptSwitch();

        boolean getEventV3Switch();

        boolean getRecoverySwitch();
    }

    /** Hears of session starts, batches and ends. */
    public interface ILogSessionHook {
        void onLogSessionBatchEvent(long sessionId, String session, JSONObject json);

        void onLogSessionStart(long sessionId);

        void onLogSessionTerminate(long sessionId, String session, JSONObject json);
    }

    /** One logged event. */
    public static final class Event {
        public final String name;
        public final JSONObject params;
        public final long userId;
        public final long time;

        Event(String name, JSONObject params, long userId) {
            this.name = name;
            this.params = params;
            this.userId = userId;
            this.time = System.currentTimeMillis();
        }
    }

    public static final int MAX_EVENTS = 1000;

    private static final LinkedList<Event> events = new LinkedList<>();
    private static volatile long userId;
    private static volatile boolean adjustTerminate = true;
    private static volatile boolean enableEventInTouristMode;
    private static volatile long logExpireTime;
    private static volatile int logRetryMaxCount;
    private static volatile ILogSessionHook sessionHook;
    private static volatile boolean touristMode;

    public static void onEventV3(String event, JSONObject params) {
        if (event == null || (touristMode && !enableEventInTouristMode)) {
            return;
        }
        synchronized (events) {
            events.add(new Event(event, params == null ? new JSONObject() : params, userId));
            if (events.size() > MAX_EVENTS) {
                events.removeFirst();
            }
        }
    }

    /** A v1 event: its tag names it, the rest go in its parameters. */
    public static void onEvent(Context context, String category, String tag, String label, long value,
                               long extValue, JSONObject extJson) {
        JSONObject params = new JSONObject();
        try {
            params.put("category", category);
            params.put("label", label);
            params.put("value", value);
            params.put("ext_value", extValue);
            if (extJson != null) {
                params.put("ext_json", extJson);
            }
        } catch (JSONException ignored) {
            // values of these types always fit
        }
        onEventV3(tag, params);
    }

    /** A v1 event of only a tag and a label (category event_v1, no values). */
    public static void onEvent(Context context, String tag, String label) {
        onEvent(context, "event_v1", tag, label, 0L, 0L, null);
    }

    /** The events logged so far, oldest first. */
    public static List<Event> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public static void setUserId(long id) {
        userId = id;
    }

    public static String getUserId() {
        return userId == 0 ? "" : String.valueOf(userId);
    }

    public static void setAdjustTerminate(boolean adjust) {
        adjustTerminate = adjust;
    }

    public static void setEnableEventInTouristMode(boolean enable) {
        enableEventInTouristMode = enable;
    }

    static void setTouristMode(boolean mode) {
        touristMode = mode;
    }

    public static void setLogExpireTime(long expire) {
        logExpireTime = expire;
    }

    public static void setLogRetryMaxCount(int count) {
        logRetryMaxCount = count;
    }

    public static void setSessionHook(ILogSessionHook hook) {
        sessionHook = hook;
    }

    static ILogSessionHook getSessionHook() {
        return sessionHook;
    }
}
