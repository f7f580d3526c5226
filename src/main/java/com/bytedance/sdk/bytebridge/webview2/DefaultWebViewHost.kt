/*
 * Wraps one Android WebView as a WebViewHost, forwarding URL reads, page loads and script
 * evaluation straight to it, while MethodCollector marks each method's entry and exit. Equality
 * and hash code follow the wrapped WebView, so two hosts built over the same view act as the same
 * key in hash maps. The companion hostCache is a concurrent map, so several threads can share it
 * to reuse one host per WebView.
 */
package com.bytedance.sdk.bytebridge.webview2

import android.app.Activity
import android.webkit.ValueCallback
import android.webkit.WebView
import com.bytedance.frameworks.apm.trace.MethodCollector
import java.util.concurrent.ConcurrentHashMap

class DefaultWebViewHost(private val webView: WebView) : WebViewHost() {
    companion object {
        // WebView到其宿主的缓存
        @JvmField
        val hostCache = ConcurrentHashMap<WebView, DefaultWebViewHost>()
    }

    override fun getWebView() : WebView {
        return webView
    }

    override fun equals(other: Any?): Boolean {
        MethodCollector.i(5794)
        // Only another DefaultWebViewHost can match, and only when it wraps an equal WebView.
        val equals = other is DefaultWebViewHost && webView == other.webView
        MethodCollector.o(5794)
        return equals
    }

    override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
        MethodCollector.i(5793)
        webView.evaluateJavascript(script, resultCallback)
        MethodCollector.o(5793)
    }

    override fun getActivity(): Activity? {
        MethodCollector.i(5790)
        val context = webView.context
        // Gives null when the view was built with a non-Activity context, such as an application
        // context or a context wrapper around an Activity.
        val activity: Activity? = if (context is Activity) {
            context
        } else {
            null
        }
        MethodCollector.o(5790)
        return activity
    }

    override fun getUrl(): String? {
        MethodCollector.i(5791)
        val url = webView.url
        MethodCollector.o(5791)
        return url
    }

    override fun hashCode(): Int {
        MethodCollector.i(5795)
        // Takes the WebView's hash, so hosts that are equal by WebView also hash alike.
        val hashCode = webView.hashCode()
        MethodCollector.o(5795)
        return hashCode
    }

    override fun loadUrl(url: String) {
        MethodCollector.i(5792)
        webView.loadUrl(url)
        MethodCollector.o(5792)
    }
}
