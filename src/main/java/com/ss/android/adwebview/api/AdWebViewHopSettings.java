package com.ss.android.adwebview.api;

import org.json.JSONArray;

/**
 * 落地页跳转拦截（hop）的配置
 */
public interface AdWebViewHopSettings {
    boolean isEnableAdLandingPageHopIntercept();

    String getEmergencyInterceptPageUrl();

    long getServerResponseTimeout();

    long getLoadingPageMaxDuration();

    boolean shouldEnableEmergencyWhiteList();

    JSONArray getAdHopInterceptWhiteListForEmergency();

    JSONArray getAdHopInterceptWhiteListForNormal();
}
