/*
 * Minimal WebView surface the bridge uses: current URL, loading, script evaluation and the hosting
 * Activity, plus BridgeIdentity.
 */
package com.bytedance.sdk.bytebridge.webview

import android.app.Activity
import android.webkit.ValueCallback

import com.bytedance.sdk.bytebridge.base.context.BridgeIdentity

/**
 * WebView 最小化抽象接口
 */
interface IWebView : BridgeIdentity {
    fun getUrl(): String?
    fun loadUrl(url: String)
    fun evaluateJavascript(script: String, callback: ValueCallback<String>?)
    fun getActivity(): Activity?
}
