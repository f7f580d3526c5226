/*
 * Adapts the ad web-view fragment to the app's WebViewApi and wires a JS bridge into its web view.
 * onActivityCreated creates the bridge, attaches it to the web view's jsbridge controller and tags
 * the user agent. onDestroy detaches the bridge, so it depends on onActivityCreated having run
 * first. Navigation, script and visibility calls go straight to adWebView.
 */
package com.draletro.beauty.splash.adwebview

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.webjs.WebJsBridge
import com.draletro.beauty.webjs.WebViewApi
import com.ss.android.adwebview.download.AdWebViewBrowserFragment

/**
 * Exposes the base fragment's adWebView through WebViewApi; most calls forward straight to it.
 */
class AdBrowserFragment : AdWebViewBrowserFragment(), WebViewApi {

    /**
     * Created in onActivityCreated and dereferenced with !! in onDestroy.
     */
    private var webJsBridge: WebJsBridge? = null


    /**
     * Does nothing, because the web view belongs to the base fragment; the passed container and
     * clients are ignored.
     */
    override fun setup(
        context: Context?,
        container: ViewGroup?,
        chromeClient: WebChromeClient?,
        webViewClient: WebViewClient?,
        downloadListener: DownloadListener?
    ) {
    }

    override fun canGoBack(): Boolean {
        return adWebView.canGoBack()
    }

    /**
     * Teardown happens through the fragment lifecycle in onDestroy instead.
     */
    override fun destroy() {
    }

    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        adWebView.evaluateJavascript(script, callback)
    }

    override fun goBack() {
        adWebView.goBack()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        webJsBridge = WebJsBridge(activity)
        webJsBridge!!.attach(adWebView.jsbridgeController)
        val settings = adWebView.settings
        val userAgentString = adWebView.settings.userAgentString
        val fuCore = FuCore.getCore()
        // Appends to the existing agent: an agent A becomes "A Ulike-OS/" followed by the app
        // version.
        settings.userAgentString = userAgentString +" Ulike-OS/" + fuCore.appVersion
    }

    override fun onDestroy() {
        super.onDestroy()
        webJsBridge!!.detach(adWebView.jsbridgeController)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun reload() {
        adWebView.reload()
    }

    override fun setVisibility(visibility: Int) {
        adWebView.visibility = visibility
    }
}
