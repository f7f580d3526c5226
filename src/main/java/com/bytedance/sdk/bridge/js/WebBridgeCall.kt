/*
 * Bridge call bound to a JsBridgeContext. The superclass gets a WebViewBridgeWrapper around the
 * context's bridge web view, and webView reads the context's view on each access. Synchronous
 * results are converted and sent to the context's callback.
 */
package com.bytedance.sdk.bridge.js

import android.webkit.WebView
import com.bytedance.sdk.bridge.core.BridgeResult2
import com.bytedance.sdk.bridge.js.spec.JsBridgeContext
import com.bytedance.sdk.bytebridge.base.result.SyncResult
import com.bytedance.sdk.bytebridge.web.message.CallInfo
import com.bytedance.sdk.bytebridge.web.webview.BridgeCall

/**
 * Description:BridgeCall that reports its results through a JsBridgeContext
 */
internal class WebBridgeCall(info: CallInfo, private val bridgeContext: JsBridgeContext) :
    BridgeCall(info, WebViewBridgeWrapper(bridgeContext.bridgeWebView)) {

    override val webView: WebView?
        get() = bridgeContext.webView

    override fun onSyncResult(result: SyncResult) {
        bridgeContext.callback(BridgeResult2.convertSyncResult(result))
    }
}
