/*
 * Exposes one method to a WebView's page scripts and hands each call to the app's JS task
 * dispatcher. The call arrives as a JSON string and is read into a bridge message. Its function
 * name, its params and a context built from the WebView and the callback id are then passed on.
 * The WebViewBridgeInit object is shared by all instances and is created on first use.
 */
package com.draletro.beauty.login.legal

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.bytedance.sdk.bridge.js.webview.WebViewBridgeImpl
import com.bytedance.sdk.bridge.model.IBridgeContext
import com.bytedance.sdk.bytebridge.message.BridgeMessage
import com.draletro.beauty.jsbridge.WebBridgeInit
import com.draletro.beauty.webjs.JsTaskDispatcher
import com.draletro.beauty.webjs.context.BridgeResult
import com.lemon.faceu.common.core.FuCore
import com.lm.components.log.Logger

import org.json.JSONObject

class LawBridge(private val webView: WebView) {

    companion object {
        private val instanceLazy: Lazy<WebBridgeInit> = lazy { WebBridgeInit() }
        val instance: WebBridgeInit
                get() {
                    return instanceLazy.value
                }

        private const val TAG = "LawBridge"
    }

    /**
     * Requires a non-null name and params, and a callback that is an IBridgeContext.
     */
    private fun dispatchCall(ctx: Activity, methodName: String?, params: JSONObject?, callback: Any?) {
        JsTaskDispatcher.getInstance().dispatch(methodName!!, params!!, ctx, createBridgeBuilder(callback as IBridgeContext))
    }

    private fun createBridgeBuilder(host: IBridgeContext): BridgeResult {
        return BridgeResult().setContext(host)
    }

    // Entry point called from page scripts; forwards the request to the web bridge dispatcher
    @JavascriptInterface
    fun _invokeMethod(data: String?): String? {
        Logger.d(TAG, "_invokeMethod - $data")
        // init runs with the application context on every call.
        instance.init(FuCore.getAppContext())
        val jsonData = JSONObject(data)
        try {
            val funcName = jsonData.optString("func", "")
            val callData = BridgeMessage(jsonData, funcName)
            Logger.d(TAG, "onJsbridgeRequest - ${callData.function}")
            // Only the text before the first dot is used as the method name, so "share.open" gives
            // "share". The WebView must have been created with an Activity context.
            dispatchCall(webView.context as Activity, callData.function.substringBefore("."), callData.params, LegalBridgeContext(WebViewBridgeImpl(webView), callData.callbackId))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Always returns null, whether dispatch succeeded or threw.
        return null
    }
}
