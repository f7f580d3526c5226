/*
 * Stand-in for the security SDK (metasec) entry point (obfuscated names): init keeps one client
 * per app id; a client keeps the device id, install id and session token it is given, and a
 * report of a scene is logged (there is no security server).
 */
package com.bytedance.mobsec.metasec.ov;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

public class c_2 {
    private static final ConcurrentHashMap<String, c_2> CLIENTS = new ConcurrentHashMap<>();

    private final a_2 config;
    private volatile String deviceId = "";
    private volatile String installId = "";
    private volatile String token = "";

    private c_2(a_2 config) {
        this.config = config;
    }

    /** Sets up the client of the config's app id (once per app id). */
    public static void a(Context context, a_2 config) {
        CLIENTS.putIfAbsent(config.appId, new c_2(config));
    }

    /** The client of an app id, or null before init. */
    public static c_2 jE(String appId) {
        return CLIENTS.get(appId);
    }

    public void jB(String deviceId) {
        this.deviceId = deviceId;
    }

    public void jC(String installId) {
        this.installId = installId;
    }

    public void jD(String token) {
        this.token = token;
    }

    /** Reports a scene (launch, login) with the ids held. */
    public void fx(String scene) {
        Log.d("metasec", "report " + scene + " app=" + config.appId + " channel=" + config.channel
                + " did=" + deviceId + " iid=" + installId + " token=" + (token.isEmpty() ? "none" : "set"));
    }
}
