/*
 * Stand-in for the settings SDK's settings data (obfuscated names): the app settings JSON, the user
 * settings JSON, the token of the last update and whether the values came from a server answer.
 */
package com.bytedance.news.common.settings.api;

import org.json.JSONObject;

public class e {
    private final JSONObject appSettings;
    private final JSONObject userSettings;
    private final String token;
    private final boolean fromServer;

    public e(JSONObject appSettings, String token) {
        this.appSettings = appSettings;
        this.userSettings = null;
        this.token = token;
        this.fromServer = false;
    }

    /** Values a request brought: the app settings and the user (default) settings. */
    public e(JSONObject appSettings, JSONObject userSettings) {
        this.appSettings = appSettings;
        this.userSettings = userSettings;
        this.token = "";
        this.fromServer = true;
    }

    /** The app settings JSON. */
    public JSONObject afJ() {
        return appSettings;
    }

    /** The user settings JSON. */
    public JSONObject afK() {
        return userSettings;
    }

    /** Whether the values came from a server answer. */
    public boolean afL() {
        return fromServer;
    }

    public String getToken() {
        return token;
    }
}
