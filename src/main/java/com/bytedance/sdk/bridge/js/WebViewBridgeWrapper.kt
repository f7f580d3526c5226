/*
 * Adapts a nullable BridgeWebView to IWebView by forwarding each method to the wrapped view. With
 * a null view, calls do nothing and the getters return null.
 */
package com.bytedance.sdk.bridge.js

import android.app.Activity
import android.webkit.ValueCallback
import com.bytedance.sdk.bridge.js.webview.BridgeWebView
import com.bytedance.sdk.bytebridge.webview.IWebView

class WebViewBridgeWrapper(private val webView: BridgeWebView?) : IWebView {

    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        webView?.evaluateJavascript(script, callback)
    }

    override fun getActivity(): Activity? {
        return webView?.activity
    }

    override fun getUrl(): String? {
        return webView?.url
    }

    override fun loadUrl(url: String) {
        webView?.loadUrl(url)
    }

    /**
     * Compares the wrapped view directly with other, not with other's wrapped view; a null view
     * equals only null.
     */
    override fun equals(other: Any?): Boolean {
        return webView == other
    }

    /**
     * A null view hashes to 0.
     */
    override fun hashCode(): Int {
        return webView.hashCode()
    }
}
