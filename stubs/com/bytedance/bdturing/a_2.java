/*
 * Stand-in for the captcha (turing) SDK's service (obfuscated names). No captcha can be shown here:
 * each verification is reported as failed (code -1) to its callback.
 */
package com.bytedance.bdturing;

import android.app.Activity;

import org.json.JSONObject;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private volatile c_2 config;

    public static a_2 zZ() {
        return INSTANCE;
    }

    /** Sets the service up with the config. */
    public a_2 b(c_2 c) {
        config = c;
        return this;
    }

    /** The config, or null before b. */
    public c_2 Aa() {
        return config;
    }

    public void a(Activity activity, com.bytedance.bdturing.g.a request, b_2 callback) {
        c_2 c = config;
        if (c != null && c.getEventListener() != null) {
            c.getEventListener().onEvent("turing_verify_unavailable", new JSONObject());
        }
        if (callback != null) {
            callback.a(-1, null);
        }
    }
}
