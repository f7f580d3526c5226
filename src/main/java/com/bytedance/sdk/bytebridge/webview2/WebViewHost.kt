/*
 * Abstract IWebView that also exposes its underlying Android WebView to callers.
 */
package com.bytedance.sdk.bytebridge.webview2

import android.webkit.WebView
import com.bytedance.sdk.bytebridge.webview.IWebView

/**
 *  WebView的代理抽象
 */
abstract class WebViewHost : IWebView {

    abstract fun getWebView() : WebView
}
