/*
 * Builds the per-call service container for a JS bridge message: an AdLpJsbModule bound to the
 * WebView and to the message's function name and callback id.
 */
package com.ss.android.adlpwebview.jsb.bridge

import com.bytedance.sdk.bridge.js.webview.BridgeWebView
import com.ss.android.adlpwebview.jsb.frontend.JsbMessage
import com.ss.android.adwebview.base.api.BridgeContextFactory
import com.ss.android.adwebview.base.cache.ServiceContainer

open class AdLpBridgeCtxFactory : BridgeContextFactory {

    override fun resolve(
        webView: BridgeWebView?,
        msg: JsbMessage?,
        supportedFeature: List<String>?
    ): ServiceContainer {
        return AdLpJsbModule(webView, msg?.funcName, msg?.callbackId).also {
            // A null message or a null version yields version 0.
            it.setVersion(msg?.version ?: 0)
        }
    }
}
