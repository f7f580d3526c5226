/*
 * Stand-in for the analytics SDK's NetUtil: adds the common parameters (app and device) to a url or
 * a map, from the app info of TeaAgent's config.
 */
package com.ss.android.common.applog;

import android.net.Uri;
import android.os.Build;

import com.bytedance.c.a_2;

import java.util.LinkedHashMap;
import java.util.Map;

public class NetUtil {
    /** The common parameters of the level; the basic ones only for L1. */
    static Map<String, String> commonParams(boolean isApi, a_2 level) {
        Map<String, String> params = new LinkedHashMap<>();
        TeaConfig config = TeaAgent.getConfig();
        if (config != null && config.appInfo != null) {
            params.put("aid", String.valueOf(config.appInfo.lp()));
            params.put("app_name", config.appInfo.getAppName());
            params.put("version_code", String.valueOf(config.appInfo.getVersionCode()));
            params.put("version_name", config.appInfo.getVersion());
            params.put("channel", config.appInfo.getChannel());
        }
        params.put("device_id", TeaAgent.getServerDeviceId());
        params.put("iid", TeaAgent.getInstallId());
        params.put("device_platform", "android");
        if (level == a_2.L0) {
            params.put("os_api", String.valueOf(Build.VERSION.SDK_INT));
            params.put("os_version", Build.VERSION.RELEASE);
            params.put("device_type", Build.MODEL);
            params.put("device_brand", Build.BRAND);
            params.put("ssmix", "a");
        }
        return params;
    }

    public static String addCommonParamsWithLevel(String url, boolean isApi, a_2 level) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> e : commonParams(isApi, level).entrySet()) {
            if (uri.getQueryParameter(e.getKey()) == null && e.getValue() != null) {
                builder.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        return builder.build().toString();
    }

    public static void putCommonParamsWithLevel(Map<String, String> map, boolean isApi, a_2 level) {
        if (map == null) {
            return;
        }
        for (Map.Entry<String, String> e : commonParams(isApi, level).entrySet()) {
            if (!map.containsKey(e.getKey())) {
                map.put(e.getKey(), e.getValue());
            }
        }
    }
}
