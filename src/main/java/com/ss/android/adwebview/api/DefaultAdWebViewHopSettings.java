package com.ss.android.adwebview.api;

import com.ss.android.adwebview.AdWebViewSdk;
import com.ss.android.adwebview.hop.HopSettings;

import org.json.JSONArray;

/**
 * 宿主没有设置 hop 配置时使用：读取下发的 {@link HopSettings}
 */
public class DefaultAdWebViewHopSettings implements AdWebViewHopSettings {

    private HopSettings settings() {
        return AdWebViewSdk.getInstance().getSetting(HopSettings.class);
    }

    @Override
    public boolean isEnableAdLandingPageHopIntercept() {
        return settings().isHopInterceptEnabled();
    }

    @Override
    public String getEmergencyInterceptPageUrl() {
        return settings().getEmergencyInterceptPageUrl();
    }

    @Override
    public long getServerResponseTimeout() {
        return settings().getServerResponseTimeout();
    }

    @Override
    public long getLoadingPageMaxDuration() {
        return settings().getLoadingPageMaxDuration();
    }

    @Override
    public boolean shouldEnableEmergencyWhiteList() {
        return settings().isEmergencyWhiteListEnabled();
    }

    @Override
    public JSONArray getAdHopInterceptWhiteListForEmergency() {
        return new JSONArray(settings().getEmergencyWhiteList());
    }

    @Override
    public JSONArray getAdHopInterceptWhiteListForNormal() {
        return new JSONArray(settings().getNormalWhiteList());
    }
}
