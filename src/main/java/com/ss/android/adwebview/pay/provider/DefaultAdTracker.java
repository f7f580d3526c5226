/*
 * Fallback tracker that PayServices.getAdTracker creates when none has been set; both event
 * methods have empty bodies, so every argument is ignored.
 */
package com.ss.android.adwebview.pay.provider;

import android.content.Context;

/**
 * 默认的广告上报服务,不做任何事,返回{@link #isAvailable(Context)}为false
 */

public class DefaultAdTracker implements AdTracker {
    @Override
    public boolean isAvailable(Context context) {
        return false;
    }

    @Override
    public void trackEvent(Context context, String category, String tag, String label, String value, String refer, String extValue) {

    }

    @Override
    public void trackEventV3(Context context, String eventName, String extValue, String categoryName, String labelName, String adExtraData, String info_raw) {

    }
}
