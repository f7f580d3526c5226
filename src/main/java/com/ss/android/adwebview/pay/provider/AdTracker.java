/*
 * Contract for reporting ad events: isAvailable tells whether reporting works for a context, and
 * the two track methods each send one event built from their string fields.
 */
package com.ss.android.adwebview.pay.provider;

import android.content.Context;

/**
 * 埋点上报接口
 */

public interface AdTracker {

    boolean isAvailable(Context context);

    void trackEvent(Context context, String category, String tag, String label, String value, String refer, String extValue);

    void trackEventV3(Context context, String eventName, String extValue, String categoryName, String labelName, String adExtraData, String info_raw);

}
