package com.ss.android.adwebview;

import com.ss.android.adwebview.base.JsCallResult;

import org.json.JSONObject;

/**
 * Extended JS bridge methods for the ad WebView
 *
 */
public interface AdWebViewExtendedJsbridge {
    /**
     * Extra bridge calls; each reports back through the given JsCallResult.
     */
    void gallery(JSONObject params, JsCallResult result);

    void enableSwipe(JsCallResult result);

    void disableSwipe(JsCallResult result);
}
