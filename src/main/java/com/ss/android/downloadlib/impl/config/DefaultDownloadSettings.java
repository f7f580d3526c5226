/*
 * Settings provider that returns a new empty JSONObject on each call, so every lookup finds no
 * keys.
 */
package com.ss.android.downloadlib.impl.config;

import com.ss.android.download.api.config.DownloadSettings;

import org.json.JSONObject;

public class DefaultDownloadSettings implements DownloadSettings {
    @Override
    public JSONObject get() {
        return new JSONObject();
    }
}
