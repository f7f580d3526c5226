/*
 * Exposes the download_settings section as a cached whitelist. updateSettings stores the new JSON
 * and clears the cache, and getDownloadWhiteList rebuilds the list from download_white_list on its
 * next call.
 */
package com.ss.android.adwebview.base.setting;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adwebview.base.util.JsonUtils;

import java.util.List;

import org.json.JSONObject;

@IAdLpSetting.SettingPath("download_settings")
public class DownloadSettings implements IAdLpSetting {
    private JSONObject settingsJson;
    private List<String> downloadWhiteList;

    public DownloadSettings() {
        MethodCollector.i(4897);
        settingsJson = new JSONObject();
        MethodCollector.o(4897);
    }

    /**
     * Returns the same cached list object on every call until updateSettings clears it.
     */
    public List<String> getDownloadWhiteList() {
        MethodCollector.i(4898);
        if (downloadWhiteList == null) {
            downloadWhiteList = JsonUtils.toList(settingsJson.optJSONArray("download_white_list"));
        }
        List<String> result = downloadWhiteList;
        MethodCollector.o(4898);
        return result;
    }

    @Override
    public void updateSettings(JSONObject settingsJson) {
        // A null JSON is ignored, keeping both the earlier JSON and the cached list.
        if (settingsJson == null) {
            return;
        }
        this.settingsJson = settingsJson;
        downloadWhiteList = null;
    }
}
