/*
 * Stand-in for the APM SDK's internal delegate: the per-type log switches come from the config
 * it was last refreshed with (a JSON object of type -> on/off); with no config server here, every
 * type is off until a refresh turns it on.
 */
package com.bytedance.apm.internal;

import org.json.JSONObject;

public class ApmDelegate {
    private static final ApmDelegate INSTANCE = new ApmDelegate();

    public static ApmDelegate rB() {
        return INSTANCE;
    }

    private volatile JSONObject config = new JSONObject();

    /** Takes a new config (from the server, or the cached one). */
    public void onRefresh(JSONObject newConfig, boolean fromCache) {
        config = newConfig != null ? newConfig : new JSONObject();
    }

    public boolean getLogTypeSwitch(String type) {
        return config.optBoolean(type, false);
    }
}
