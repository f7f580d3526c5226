/*
 * Reads the jump_settings section for URL jump control. Flags, an interval and a tip message are
 * read from the JSON on every call, while three URL lists are built once from their arrays and
 * cached. updateSettings swaps in new JSON and clears those caches. Until a non-null update
 * arrives the JSON is empty, so each getter returns its default.
 */
package com.ss.android.adwebview.base.setting;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adwebview.base.util.JsonUtils;

import java.util.List;

import org.json.JSONObject;

@IAdLpSetting.SettingPath("jump_settings")
public class JumpSettings implements IAdLpSetting {
    private JSONObject settingsJson;
    private List<String> interceptUrlList;
    private List<String> autoJumpAllowList;
    private List<String> clickJumpInterceptList;

    public JumpSettings() {
        MethodCollector.i(4899);
        settingsJson = new JSONObject();
        MethodCollector.o(4899);
    }

    /**
     * Any positive value enables this; a missing key reads as 0, so it is disabled by default.
     */
    public boolean isInterceptUrlEnabled() {
        MethodCollector.i(4900);
        boolean enabled = settingsJson.optInt("intercept_url_enabled") > 0;
        MethodCollector.o(4900);
        return enabled;
    }

    public List<String> getInterceptUrlList() {
        MethodCollector.i(4901);
        if (interceptUrlList == null) {
            interceptUrlList = JsonUtils.toList(settingsJson.optJSONArray("intercept_url_list"));
        }
        List<String> result = interceptUrlList;
        MethodCollector.o(4901);
        return result;
    }

    /**
     * A missing key gives 1000.
     */
    public long getClickJumpInterval() {
        MethodCollector.i(4902);
        long interval = settingsJson.optLong("click_jump_interval", 1000L);
        MethodCollector.o(4902);
        return interval;
    }

    /**
     * A missing key reads as 1, so this is enabled by default; 0 or a negative value disables it.
     * isAutoJumpControlEnabled follows the same rule.
     */
    public boolean isClickJumpControlEnabled() {
        MethodCollector.i(4903);
        boolean enabled = settingsJson.optInt("click_jump_control_enabled", 1) > 0;
        MethodCollector.o(4903);
        return enabled;
    }

    public boolean isAutoJumpControlEnabled() {
        MethodCollector.i(4904);
        boolean enabled = settingsJson.optInt("auto_jump_control_enabled", 1) > 0;
        MethodCollector.o(4904);
        return enabled;
    }

    /**
     * The built-in Chinese tip is returned only when the key is missing.
     */
    public String getClickJumpInterceptTips() {
        MethodCollector.i(4905);
        String tips = settingsJson.optString("click_jump_intercept_tips", "不支持此类跳转");
        MethodCollector.o(4905);
        return tips;
    }

    /**
     * Two payment scheme prefixes are appended after every rebuild, so they are present even when
     * the configured array is empty or missing.
     */
    public List<String> getAutoJumpAllowList() {
        MethodCollector.i(4906);
        if (autoJumpAllowList == null) {
            autoJumpAllowList = JsonUtils.toList(settingsJson.optJSONArray("auto_jump_allow_list"));
            autoJumpAllowList.add("weixin://wap/pay");
            autoJumpAllowList.add("alipays://platformapi/startApp");
        }
        List<String> result = autoJumpAllowList;
        MethodCollector.o(4906);
        return result;
    }

    public List<String> getClickJumpInterceptList() {
        MethodCollector.i(4907);
        if (clickJumpInterceptList == null) {
            clickJumpInterceptList = JsonUtils.toList(settingsJson.optJSONArray("click_jump_intercept_list"));
        }
        List<String> result = clickJumpInterceptList;
        MethodCollector.o(4907);
        return result;
    }

    @Override
    public void updateSettings(JSONObject settingsJson) {
        if (settingsJson == null) {
            return;
        }
        this.settingsJson = settingsJson;
        interceptUrlList = null;
        autoJumpAllowList = null;
        clickJumpInterceptList = null;
    }
}
