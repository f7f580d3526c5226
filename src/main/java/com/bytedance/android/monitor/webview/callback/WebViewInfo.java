package com.bytedance.android.monitor.webview.callback;

public interface WebViewInfo {
    /**
     * 获取当前 WebView 的 Url
     */
    String getUrl();

    /**
     * 获取当前 WebView 的 Title
     */
    String getTitle();

    /**
     * 获取 WebView 维度的 session id
     */
    String getSessionId();
}
