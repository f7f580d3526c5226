/*
 * Contract for a WebView-level bridge handler: register a wrapper, test a view, and report
 * readiness.
 */
package com.bytedance.sdk.bytebridge.context

import android.webkit.WebView

import com.bytedance.sdk.bytebridge.web.webview.WebViewWrapper

/**
 * WebView 级别的 Bridge 处理器抽象层
 */
interface WebViewBridgeHandler {
    fun register(webView: WebViewWrapper)
    fun canHandle(view: WebView): Boolean
    fun isReady(): Boolean
}
