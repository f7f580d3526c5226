/*
 * Adapts JsBridgeHandler to AdDownloadBridge's sender interface, so each download event name and
 * JSON payload goes through the wrapped bridge's sendEvent.
 */
package com.ss.android.adwebview;

import com.ss.android.adwebview.download.AdDownloadBridge;

import org.json.JSONObject;

public final class JsBridgeMessageSender implements AdDownloadBridge.JsMessageSender {
    private final JsBridgeHandler bridge;

    public JsBridgeMessageSender(JsBridgeHandler bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void sendJsMsg(String event, JSONObject object) {
        bridge.sendEvent(event, object);
    }
}
