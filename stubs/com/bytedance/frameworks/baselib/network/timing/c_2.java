/* Stand-in for the network stack's debug timing config (obfuscated name): keeps the uploaded debug config. */
package com.bytedance.frameworks.baselib.network.timing;

import org.json.JSONException;
import org.json.JSONObject;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();
    private volatile JSONObject config = new JSONObject();

    private c_2() {
    }

    public static c_2 aaU() {
        return INSTANCE;
    }

    /** Takes a debug config as JSON text; throws when it isn't a JSON object. */
    public void iH(String json) throws JSONException {
        config = new JSONObject(json);
    }

    public JSONObject getConfig() {
        return config;
    }
}
