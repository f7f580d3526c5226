/*
 * Stand-in for the settings SDK's SettingsData, the readable name of the settings data.
 */
package com.bytedance.news.common.settings.api;

import org.json.JSONObject;

public class SettingsData extends e {
    public SettingsData(JSONObject appSettings, String token) {
        super(appSettings, token);
    }

    public JSONObject getAppSettings() {
        return afJ();
    }
}
