/*
 * Holds the jsb_setting JSON and reads the ad info fallback switch from it.
 */
package com.ss.android.adlpwebview.jsb;

import com.ss.android.adwebview.base.setting.IAdLpSetting;

import org.json.JSONObject;

@IAdLpSetting.SettingPath("jsb_setting")
public class JsbSetting implements IAdLpSetting {

    private JSONObject settings = new JSONObject();

    public boolean isAdInfoFallbackEnabled() {
        // On only when the value is exactly 1; a missing key reads as 0.
        return settings.optInt("enable_ad_info_fallback", 0) == 1;
    }

    @Override
    public void updateSettings(JSONObject settings) {
        // A null update keeps the previous settings.
        if (settings == null) {
            return;
        }
        this.settings = settings;
    }
}
