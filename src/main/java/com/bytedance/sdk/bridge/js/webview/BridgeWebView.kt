package com.bytedance.sdk.bridge.js.webview

import android.app.Activity
import android.webkit.ValueCallback

/**
 * Description:the web view a JS bridge talks to
 */
interface BridgeWebView {

    val activity: Activity?

    val url: String?

    fun evaluateJavascript(script: String, callback: ValueCallback<String>?)

    fun loadUrl(url: String)
}
