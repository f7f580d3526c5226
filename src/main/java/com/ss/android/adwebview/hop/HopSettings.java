/*
 * Exposes typed values read from a settings JSONObject supplied through updateSettings, with
 * defaults for missing keys. The two white lists are built on first request by merging the JSON
 * array with the HopWhiteLists defaults. They stay cached until updateSettings swaps the object
 * and clears every cache.
 */
package com.ss.android.adwebview.hop;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adwebview.base.HopWhiteLists;
import com.ss.android.adwebview.base.setting.IAdLpSetting;
import com.ss.android.adwebview.base.util.JsonUtils;

import java.util.List;

import org.json.JSONObject;

@IAdLpSetting.SettingPath("hop_settings")
public class HopSettings implements IAdLpSetting {
    /**
     * Starts as an empty JSONObject, so every getter returns its default until the first non-null
     * update.
     */
    private JSONObject settings;
    private List<String> cachedList;
    private List<String> emergencyWhiteList;
    private List<String> normalWhiteList;

    public HopSettings() {
        MethodCollector.i(1796);
        this.settings = new JSONObject();
        this.cachedList = null;
        this.emergencyWhiteList = null;
        this.normalWhiteList = null;
        MethodCollector.o(1796);
    }

    public List<String> getEmergencyWhiteList() {
        MethodCollector.i(1799);
        // Built on the first call after construction or an update, with the JSON array entries
        // first and the default entries appended. The same list instance is returned each time, so
        // changes a caller makes to it last until updateSettings clears the cache.
        if (null == this.emergencyWhiteList) {
            this.emergencyWhiteList = JsonUtils.toList(this.settings.optJSONArray("tt_ad_hop_intercept_white_list_for_emergency"));
            this.emergencyWhiteList.addAll(HopWhiteLists.defaultEmergencyWhiteList);
        }
        List<String> list = this.emergencyWhiteList;
        MethodCollector.o(1799);
        return list;
    }

    public String getEmergencyInterceptPageUrl() {
        MethodCollector.i(1800);
        // optString gives an empty string when the key is absent.
        String pageUrl = this.settings.optString("tt_emergency_intercept_page_url");
        MethodCollector.o(1800);
        return pageUrl;
    }

    public List<String> getNormalWhiteList() {
        MethodCollector.i(1801);
        // Same lazy build and cache as the emergency list, from the normal-list key and its
        // defaults.
        if (null == this.normalWhiteList) {
            this.normalWhiteList = JsonUtils.toList(this.settings.optJSONArray("tt_ad_hop_intercept_white_list_for_normal"));
            this.normalWhiteList.addAll(HopWhiteLists.defaultNormalWhiteList);
        }
        List<String> list = this.normalWhiteList;
        MethodCollector.o(1801);
        return list;
    }

    public long getServerResponseTimeout() {
        MethodCollector.i(1802);
        // Falls back to 500 when the key is missing or its value cannot be read as a number; the
        // next getter falls back to 1000 the same way.
        long timeout = this.settings.optLong("tt_server_response_timeout", 500);
        MethodCollector.o(1802);
        return timeout;
    }

    public long getLoadingPageMaxDuration() {
        MethodCollector.i(1803);
        long maxDuration = this.settings.optLong("tt_loading_page_max_duration", 1000);
        MethodCollector.o(1803);
        return maxDuration;
    }

    public boolean isHopInterceptEnabled() {
        MethodCollector.i(1797);
        // Only a value of exactly 1 enables this; a missing key, 0 or 2 all give false. The
        // emergency flag below follows the same rule.
        boolean enabled = this.settings.optInt("tt_ad_landing_page_hop_intercept_enabled", 0) == 1;
        MethodCollector.o(1797);
        return enabled;
    }

    public boolean isEmergencyWhiteListEnabled() {
        MethodCollector.i(1798);
        boolean enabled = this.settings.optInt("tt_should_enable_emergency_white_list", 0) == 1;
        MethodCollector.o(1798);
        return enabled;
    }

    @Override
    public void updateSettings(JSONObject json) {
        // A null update is ignored, so the previous settings and caches stay.
        if (null == json) {
            return;
        }
        this.settings = json;
        // Clearing the caches makes the next getter call rebuild the lists from the new object.
        this.cachedList = null;
        this.emergencyWhiteList = null;
        this.normalWhiteList = null;
    }
}
