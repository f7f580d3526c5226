/*
 * Adapts JsBridgeHandler to the JsEventMessage callback: each message given to sendJsMessage goes
 * to JsBridgeHandler.lambdaDispatchToWebView with the captured bridge.
 */
package com.ss.android.adwebview;

import com.ss.android.adwebview.base.JsEventMessage;

import org.json.JSONObject;

public final class DispatchToWebViewCallback implements JsEventMessage.JsEventMessageCallback {
    private final JsBridgeHandler bridge;

    public DispatchToWebViewCallback(JsBridgeHandler bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void sendJsMessage(final JSONObject message) {
        JsBridgeHandler.lambdaDispatchToWebView(bridge, message);
    }
}
