/*
 * Stand-in for the settings SDK's settings data (obfuscated name): the app settings JSON and the
 * token of the last update.
 */
package com.bytedance.news.common.settings.api;

import org.json.JSONObject;

public class e {
    private final JSONObject appSettings;
    private final String token;

    public e(JSONObject appSettings, String token) {
        this.appSettings = appSettings;
        this.token = token;
    }

    /** The app settings JSON. */
    public JSONObject afJ() {
        return appSettings;
    }

    public String getToken() {
        return token;
    }
}
