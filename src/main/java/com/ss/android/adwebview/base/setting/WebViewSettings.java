/*
 * Reads WebView options straight from the root JSON, because the SettingPath here has an empty
 * value. The tracking script and flags are read on each call. The safe-domain list is built once,
 * with built-in hosts appended, and cached until updateSettings supplies new JSON and clears it.
 */
package com.ss.android.adwebview.base.setting;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adwebview.base.HopWhiteLists;
import com.ss.android.adwebview.base.util.JsonUtils;

import java.util.List;

import org.json.JSONObject;

@IAdLpSetting.SettingPath
public class WebViewSettings implements IAdLpSetting {
    private JSONObject settingsJson;
    private List<String> safeDomainList;

    public WebViewSettings() {
        MethodCollector.i(4913);
        settingsJson = new JSONObject();
        safeDomainList = null;
        MethodCollector.o(4913);
    }

    public String getAdTrackLogJs() {
        MethodCollector.i(4914);
        String js = settingsJson.optString("ad_track_log_js", "");
        MethodCollector.o(4914);
        return js;
    }

    /**
     * HopWhiteLists.hostList is appended after the configured domains on every rebuild, so those
     * defaults stay even when the array is set, unlike the SSL host fallback.
     */
    public List<String> getSafeDomainList() {
        MethodCollector.i(4915);
        if (safeDomainList == null) {
            safeDomainList = JsonUtils.toList(settingsJson.optJSONArray("jsbridge_safe_domain_list"));
            safeDomainList.addAll(HopWhiteLists.hostList);
        }
        List<String> result = safeDomainList;
        MethodCollector.o(4915);
        return result;
    }

    /**
     * True only for exactly 1, and a missing key reads as 1; for example 2 reads as false.
     * isEnableTtad0Ua follows the same rule.
     */
    public boolean isIgnoreReceiveErrorUrl() {
        MethodCollector.i(4916);
        boolean ignore = settingsJson.optInt("ignore_receive_error_url", 1) == 1;
        MethodCollector.o(4916);
        return ignore;
    }

    /**
     * The rate is clamped to 0..1 and a fresh random number is drawn on each call. Example: 0.3
     * gives true on about 30% of calls, 1.5 clamps to 1 and always gives true, and a negative or
     * missing rate never does.
     */
    public boolean shouldDetectBlankLanding() {
        MethodCollector.i(4917);
        double detectRate = Math.max(Math.min(settingsJson.optDouble("landing_blank_detect_rate", 0d), 1), 0);
        boolean detect = Math.random() < detectRate;
        MethodCollector.o(4917);
        return detect;
    }

    public boolean isEnableTtad0Ua() {
        MethodCollector.i(4918);
        boolean enabled = settingsJson.optInt("enable_ttad0_ua", 1) == 1;
        MethodCollector.o(4918);
        return enabled;
    }

    @Override
    public void updateSettings(JSONObject settingsJson) {
        if (settingsJson == null) {
            return;
        }
        this.settingsJson = settingsJson;
        safeDomainList = null;
    }
}
