package com.bytedance.sdk.bridge.js.spec

import android.app.Activity
import com.bytedance.sdk.bridge.core.BridgeResult
import com.bytedance.sdk.bridge.core.c_2
import com.bytedance.sdk.bridge.js.webview.BridgeWebView
import com.bytedance.sdk.bridge.model.IBridgeContext

/**
 * Description:context of one call from a page's JS bridge: the web view it came from and the id
 * its result is sent back under
 */
abstract class JsBridgeContext(val webView: BridgeWebView?, val callbackId: String?) : IBridgeContext {

    override val activity: Activity?
        get() = webView?.activity

    /**
     * Sends a call's result back to the page.
     */
    abstract fun handleResult(result: BridgeResult)

    override fun callback(result: c_2) {
        handleResult(BridgeResult().also {
            it.resultCode = result.code
            it.msg = result.message
            it.jsonResult = result.data
            it.callbackId = callbackId
        })
    }
}
