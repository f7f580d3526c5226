/*
 * Holds the settings object stored under the preload_setting path and reports whether preloading
 * is on. It starts as an empty object, so isPreloadEnabled is false until updateSettings supplies
 * is_enable_preload equal to 1. A null update keeps the previous object.
 */
package com.ss.android.adlpwebview.preload;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adwebview.base.setting.IAdLpSetting;

import org.json.JSONObject;

@IAdLpSetting.SettingPath("preload_setting")
public class PreloadSetting implements IAdLpSetting {
    private JSONObject settings;

    public PreloadSetting() {
        MethodCollector.i(1270);
        settings = new JSONObject();
        MethodCollector.o(1270);
    }

    public boolean isPreloadEnabled() {
        MethodCollector.i(1271);
        boolean enabled = settings.optInt("is_enable_preload", 0) == 1;
        MethodCollector.o(1271);
        return enabled;
    }

    @Override
    public void updateSettings(JSONObject settings) {
        if(settings == null) return;
        this.settings = settings;
    }
}
