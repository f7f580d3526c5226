/*
 * Bridge context whose callback drops every result, so a call made through it gets no reply to the
 * page.
 */
package com.ss.android.adwebview.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.bridge.js.spec.JsBridgeContext;
import com.bytedance.sdk.bridge.js.webview.IWebView;
import com.bytedance.sdk.bridge.model.BridgeResult;

public class ConfigJsBridgeContext extends JsBridgeContext {

    public ConfigJsBridgeContext(@NonNull IWebView iWebView, @Nullable String callBackId, @NonNull String accessorWebUrl) {
        super(iWebView, callBackId, accessorWebUrl);
    }

    /**
     * Left empty on purpose: nothing is posted back to the web view, whatever result is given.
     */
    @Override
    public void callback(@NonNull BridgeResult bridgeResult) {
    }
}
