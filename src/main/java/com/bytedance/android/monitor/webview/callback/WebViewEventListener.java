/*
 * Receives one WebView monitoring event per call: the view, session id, event name, four JSON
 * payloads and a log flag.
 */
package com.bytedance.android.monitor.webview.callback;

import android.webkit.WebView;

import org.json.JSONObject;

public interface WebViewEventListener {
    /**
     * 上报 WebView 监控事件
     */
    void reportEvent(WebView view, String sessionId,
                           String eventName, JSONObject category, JSONObject metric,
                           JSONObject extra, JSONObject extraValue, boolean log);
}
