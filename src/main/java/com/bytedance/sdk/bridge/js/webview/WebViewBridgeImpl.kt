package com.bytedance.sdk.bridge.js.webview

import android.app.Activity
import android.webkit.ValueCallback
import android.webkit.WebView

/**
 * Description:BridgeWebView over an Android WebView; the activity is the view's context when it is
 * one
 */
class WebViewBridgeImpl(val webView: WebView) : BridgeWebView {

    override val activity: Activity?
        get() = webView.context as? Activity

    override val url: String?
        get() = webView.url

    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        webView.evaluateJavascript(script, callback)
    }

    override fun loadUrl(url: String) {
        webView.loadUrl(url)
    }
}
