/*
 * Stand-in for the analytics SDK's TeaAgent: keeps the config, session key and ab version, starts
 * a session on each resume, and does the SDK's device register with no register server: init
 * assigns this install a device id and an install id (random numeric strings, made once and kept
 * in this stand-in's own SharedPreferences, so a later start keeps them), tells the device
 * register listeners whether ids were loaded locally, and then, on the main looper, tells them and
 * the config listeners that the registration info is there, as the SDK does once its server
 * answers.
 */
package com.ss.android.common.applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class TeaAgent {
    /** This stand-in's own store of the ids it assigned. */
    private static final String REGISTER_PREFS = "tea_agent_device_register";
    private static final SecureRandom random = new SecureRandom();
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
        SharedPreferences prefs = teaConfig.context.getSharedPreferences(REGISTER_PREFS, Context.MODE_PRIVATE);
        String storedDid = prefs.getString("device_id", "");
        String storedIid = prefs.getString("install_id", "");
        boolean loadedLocally = !storedDid.isEmpty() && !storedIid.isEmpty();
        for (com.ss.android.deviceregister.d.a l : TeaAgentHelper.listeners()) {
            l.onDidLoadLocally(loadedLocally);
        }
        if (loadedLocally) {
            serverDeviceId = storedDid;
            installId = storedIid;
        } else {
            serverDeviceId = storedDid.isEmpty() ? newId() : storedDid;
            installId = newId();
            prefs.edit().putString("device_id", serverDeviceId).putString("install_id", installId).apply();
        }
        new Handler(Looper.getMainLooper()).post(TeaAgent::notifyRegistered);
    }

    /** A new id: 16 random digits, the first not 0. */
    private static String newId() {
        return String.valueOf(1_000_000_000_000_000L + Math.floorMod(random.nextLong(), 9_000_000_000_000_000L));
    }

    /** Tells the listeners the device is registered, as the SDK does when its server answers. */
    private static void notifyRegistered() {
        String did = serverDeviceId;
        String iid = installId;
        for (com.ss.android.deviceregister.d.a l : TeaAgentHelper.listeners()) {
            l.onDeviceRegistrationInfoChanged(did, iid);
            l.onRemoteConfigUpdate(true, true);
        }
        for (AppLog.ConfigUpdateListener l : configListeners) {
            if (l instanceof AppLog.ConfigUpdateListenerEnhanced) {
                ((AppLog.ConfigUpdateListenerEnhanced) l).handleConfigUpdate(getHeaderCopy());
            }
            l.onConfigUpdate();
            l.onRemoteConfigUpdate(true);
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

    /** Returns at once: init assigns the ids before it returns, so there is nothing to wait for. */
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
