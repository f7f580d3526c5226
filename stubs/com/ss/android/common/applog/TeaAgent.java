/*
 * Stand-in for the analytics SDK's TeaAgent: keeps the config, session key, ab version and the
 * device ids (empty, as no register server answers here), and starts a session on each resume.
 */
package com.ss.android.common.applog;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class TeaAgent {
    private static volatile TeaConfig config;
    private static volatile String sessionKey;
    private static volatile String abSdkVersion = "";
    private static volatile String serverDeviceId = "";
    private static volatile String installId = "";
    private static volatile String clientUdid = "";
    private static volatile long sessionId;
    private static final CopyOnWriteArrayList<AppLog.ConfigUpdateListener> configListeners =
            new CopyOnWriteArrayList<>();

    public static void init(TeaConfig teaConfig) {
        config = teaConfig;
        AppLog.setTouristMode(teaConfig.touristMode);
        if (clientUdid.isEmpty()) {
            clientUdid = UUID.randomUUID().toString();
        }
        for (AppLog.ConfigUpdateListener l : configListeners) {
            l.onRemoteConfigUpdate(false);
        }
        for (com.ss.android.deviceregister.d.a l : TeaAgentHelper.listeners()) {
            l.onDidLoadLocally(false);
        }
    }

    public static TeaConfig getConfig() {
        return config;
    }

    public static void setConfigUpdateListener(AppLog.ConfigUpdateListener listener) {
        configListeners.addIfAbsent(listener);
    }

    public static String getServerDeviceId() {
        return serverDeviceId;
    }

    public static String getInstallId() {
        return installId;
    }

    public static String getClientUDID() {
        return clientUdid;
    }

    public static String getAbSDKVersion() {
        return abSdkVersion;
    }

    public static void setAbSDKVersion(String version) {
        abSdkVersion = version == null ? "" : version;
    }

    /** Puts the ids the SDK holds into the map. */
    public static void getSSIDs(Map<String, String> map) {
        if (map == null) {
            return;
        }
        map.put("device_id", serverDeviceId);
        map.put("install_id", installId);
        map.put("clientudid", clientUdid);
        map.put("user_id", AppLog.getUserId());
    }

    /** The request header the SDK sends, built from the config's app info and custom header. */
    public static JSONObject getHeaderCopy() {
        TeaConfig c = config;
        if (c == null) {
            return null;
        }
        JSONObject header = new JSONObject();
        try {
            if (c.appInfo != null) {
                header.put("aid", c.appInfo.lp());
                header.put("app_name", c.appInfo.getAppName());
                header.put("app_version", c.appInfo.getVersion());
                header.put("channel", c.appInfo.getChannel());
            }
            header.put("device_id", serverDeviceId);
            header.put("install_id", installId);
            header.put("clientudid", clientUdid);
            if (c.customHeader != null) {
                JSONObject custom = new JSONObject();
                for (String key : c.customHeader.keySet()) {
                    custom.put(key, c.customHeader.get(key));
                }
                header.put("custom", custom);
            }
        } catch (JSONException ignored) {
            // values of these types always fit
        }
        return header;
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    public static void setSessionKey(String key) {
        sessionKey = key;
    }

    /** Returns at once: there is no device registration to wait for. */
    public static void tryWaitDeviceInit() {
    }

    public static void onActivityCreate(Context context) {
    }

    public static void onResume(Context context) {
        if (sessionId == 0) {
            sessionId = System.currentTimeMillis();
            sessionKey = UUID.randomUUID().toString();
            AppLog.ILogSessionHook hook = AppLog.getSessionHook();
            if (hook != null) {
                hook.onLogSessionStart(sessionId);
            }
        }
    }

    public static void onPause(Context context) {
    }

    public static void recordMiscLog(Context context, String logType, JSONObject data) {
        JSONObject params = new JSONObject();
        try {
            params.put("log_type", logType);
            if (data != null) {
                params.put("data", data);
            }
        } catch (JSONException ignored) {
            // values of these types always fit
        }
        AppLog.onEventV3("misc_log", params);
    }
}
