package com.ss.android.adwebview.base.api

import com.bytedance.sdk.bridge.js.webview.BridgeWebView
import com.ss.android.adlpwebview.jsb.frontend.JsbMessage
import com.ss.android.adwebview.base.cache.ServiceContainer

/**
 * Builds the service container for one bridge call from the web view, the incoming message and the
 * names of the handlers it supports.
 */
interface BridgeContextFactory {
    fun resolve(
        webView:BridgeWebView?,
        message: JsbMessage?,
        supportedFeature:List<String>?
    ):ServiceContainer
}
