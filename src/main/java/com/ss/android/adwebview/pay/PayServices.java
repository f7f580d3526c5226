/*
 * Holds two process-wide providers, a WeChat API factory and an ad tracker, in static fields that
 * callers may replace through the setters. Each getter installs a default when its field is null,
 * so passing null to a setter brings back the default on the next get.
 */
package com.ss.android.adwebview.pay;

import com.ss.android.adwebview.pay.provider.AdTracker;
import com.ss.android.adwebview.pay.provider.DefaultAdTracker;
import com.ss.android.adwebview.pay.provider.DefaultWxApiProvider;
import com.ss.android.adwebview.pay.provider.WxApiProvider;

/**
 * 提供静态的提供全局服务，例如微信接口
 */
public class PayServices {

    private static WxApiProvider wxApiProvider;
    private static AdTracker adTracker;

    public static void setAdTracker(AdTracker tracker) {
        adTracker = tracker;
    }

    public static void setWxApiProvider(WxApiProvider provider) {
        wxApiProvider = provider;
    }

    public static WxApiProvider getWxApiProvider() {
        if (wxApiProvider == null) {
            wxApiProvider = new DefaultWxApiProvider();
        }
        return wxApiProvider;
    }

    public static AdTracker getAdTracker() {
        if (adTracker == null) {
            adTracker = new DefaultAdTracker();
        }
        return adTracker;
    }
}
