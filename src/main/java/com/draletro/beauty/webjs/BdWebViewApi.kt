/*
 * Wraps a BDWebView behind the WebViewApi interface, so callers reach the view only through that
 * interface. setup applies one fixed set of WebSettings and attaches any clients it is given. Each
 * other method forwards a single call to the wrapped view. Every method opens with
 * MethodCollector.i and closes with MethodCollector.o, using the same id at both ends.
 */
package com.draletro.beauty.webjs

import android.content.Context
import android.os.Build
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.sdk.bridge.js.webview.BDWebView

class BdWebViewApi(private val webView: BDWebView) :
    WebViewApi {
    override fun setup(
        context: Context?,
        parent: ViewGroup?,
        webChromeClient: WebChromeClient?,
        webViewClient: WebViewClient?,
        downloadListener: DownloadListener?
    ) {
        MethodCollector.i(85365)
        val settings = webView.settings
        // JavaScript has to stay enabled, or evaluateJavascript below would have no scripts to
        // run.
        settings.setJavaScriptEnabled(true)
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        settings.setAllowFileAccess(true)
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        settings.setBuiltInZoomControls(false)
        settings.setUseWideViewPort(true)
        settings.setAppCacheEnabled(true)
        settings.setDatabaseEnabled(true)
        settings.setDomStorageEnabled(true)
        settings.setGeolocationEnabled(true)
        // Long.MAX_VALUE leaves the app cache with no practical size cap. LOAD_NO_CACHE, set
        // below, still makes page loads go to the network instead of the HTTP cache.
        settings.setAppCacheMaxSize(Long.MAX_VALUE)
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND)
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        // A text zoom of 100 keeps page text at its own size rather than scaling it with the
        // system font setting.
        settings.setTextZoom(100)
        // A null client or listener leaves the view's current one in place, so passing null never
        // clears a client set earlier.
        webChromeClient?.let { webView.webChromeClient = it }
        webViewClient?.let { webView.webViewClient = it }
        downloadListener?.let { webView.setDownloadListener(it) }
        MethodCollector.o(85365)
    }

    override fun loadUrl(url: String) {
        MethodCollector.i(85364)
        webView.loadUrl(url)
        MethodCollector.o(85364)
    }

    override fun reload() {
        MethodCollector.i(85357)
        webView.reload()
        MethodCollector.o(85357)
    }

    override fun canGoBack(): Boolean {
        MethodCollector.i(85358)
        // The result is kept in a local so that MethodCollector.o runs before the method returns.
        val canGoBack = webView.canGoBack()
        MethodCollector.o(85358)
        return canGoBack
    }

    override fun goBack() {
        MethodCollector.i(85359)
        webView.goBack()
        MethodCollector.o(85359)
    }

    override fun setVisibility(visibility: Int) {
        MethodCollector.i(85360)
        webView.visibility = visibility
        MethodCollector.o(85360)
    }

    override fun destroy() {
        MethodCollector.i(85361)
        webView.destroy()
        MethodCollector.o(85361)
    }

    override fun onPause() {
        MethodCollector.i(85362)
        webView.onPause()
        MethodCollector.o(85362)
    }

    override fun onResume() {
        MethodCollector.i(85363)
        webView.onResume()
        MethodCollector.o(85363)
    }

    override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
        MethodCollector.i(85366)
        // Below KITKAT (API 19) the script is not run and resultCallback is never invoked, so
        // callers must not wait on the callback there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, resultCallback)
        }
        MethodCollector.o(85366)
    }

}
