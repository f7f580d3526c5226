/*
 * Reads the ssl_error_settings section. The handle type is read from the JSON on each call, while
 * the host and dialog URL lists are built once and cached until updateSettings supplies non-null
 * JSON and clears them. The internal host list falls back to built-in paths when nothing is
 * configured.
 */
package com.ss.android.adwebview.base.setting;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adwebview.base.HopWhiteLists;
import com.ss.android.adwebview.base.util.JsonUtils;

import java.util.List;

import org.json.JSONObject;

@IAdLpSetting.SettingPath("ssl_error_settings")
public class SslErrorSettings implements IAdLpSetting {
    private JSONObject settingsJson;
    private List<String> internalHosts;
    private List<String> dialogUrls;

    public SslErrorSettings() {
        MethodCollector.i(4919);
        settingsJson = new JSONObject();
        MethodCollector.o(4919);
    }

    /**
     * A missing key gives 0.
     */
    public int getSslErrorHandleType() {
        MethodCollector.i(4920);
        int type = settingsJson.optInt("ssl_error_handle_type", 0);
        MethodCollector.o(4920);
        return type;
    }
    /**
     * When the configured array is missing or empty, the list falls back to
     * HopWhiteLists.pathList. A non-empty array replaces those defaults rather than adding to
     * them.
     */
    public List<String> getInternalHosts() {
        MethodCollector.i(4921);
        if (internalHosts == null) {
            internalHosts = JsonUtils.toList(settingsJson.optJSONArray("ssl_error_internal_hosts"));
            if (internalHosts.isEmpty()) {
                internalHosts.addAll(HopWhiteLists.pathList);
            }
        }
        List<String> result = internalHosts;
        MethodCollector.o(4921);
        return result;
    }
    public List<String> getDialogUrls() {
        MethodCollector.i(4922);
        if (dialogUrls == null) {
            dialogUrls = JsonUtils.toList(settingsJson.optJSONArray("ssl_error_dialog_urls"));
        }
        List<String> result = dialogUrls;
        MethodCollector.o(4922);
        return result;
    }

    @Override
    public void updateSettings(JSONObject settingsJson) {
        if (settingsJson == null) {
            return;
        }
        this.settingsJson = settingsJson;
        internalHosts = null;
        dialogUrls = null;
    }
}
