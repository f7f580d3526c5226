/*
 * Hands a frontend JSB message to the BridgeSDK. It builds a bridge context from the host-supplied
 * factory, or from the default AdLpBridgeCtxFactory when there is none, and registers the calling
 * handler on it. It then copies the message fields into a BridgeCallData and dispatches it. The
 * dispatch result becomes the return value, and a context of the wrong type yields false after
 * logging.
 */
package com.ss.android.adlpwebview.jsb.forward

import android.webkit.WebView

import com.bytedance.sdk.bridge.js.BridgeSdk
import com.bytedance.sdk.bridge.js.data.BridgeCallData
import com.bytedance.sdk.bridge.js.spec.JsBridgeContext
import com.bytedance.sdk.bridge.js.webview.BridgeWebView
import com.bytedance.sdk.bridge.js.webview.WebViewBridgeImpl
import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler
import com.ss.android.adlpwebview.jsb.bridge.AdLpBridgeCtxFactory
import com.ss.android.adlpwebview.jsb.frontend.JsbMessage
import com.ss.android.adlpwebview.jsb.frontend.JsbResult
import com.ss.android.adlpwebview.util.ViewUtils
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo

import org.json.JSONObject

/**
 * 转发至BridgeSDK处理的JSB
 */
class JsbForwardFunc: BaseJsbHandler() {

    /**
     * Built lazily from the WebView of the first handled message and reused for every later
     * message.
     */
    private var webViewBridge: BridgeWebView? = null

    companion object

    public override fun handle(handler: JsbFrontendFuncHandler, webView: WebView, msg: JsbMessage, result: JsbResult): Boolean {
        if (webViewBridge == null) {
            webViewBridge = WebViewBridgeImpl(webView)
        }
        // 转发到BridgeSDK处理的JSB方法
        return (AdWebViewBaseGlobalInfo.getBridgeCtxFactory() ?: AdLpBridgeCtxFactory()).let {
            // 优先使用宿主侧传入的Bridge上下文构造逻辑，没有则使用默认实现
            val jsBridgeContext = it.resolve(webViewBridge!!, msg, handler.allHandlerNames)
            // Registration happens before the type check, so the handler is registered even when
            // nothing is dispatched.
            jsBridgeContext.register(handler)
            if (jsBridgeContext is JsBridgeContext) {
                // The JSONObject given to the constructor is empty; every field the SDK reads is
                // set explicitly on the following lines.
                val jsBridgeData = BridgeCallData(JSONObject(), msg.funcName)
                jsBridgeData.setCallbackId(msg.callbackId)
                jsBridgeData.setParams(msg.funcParams)
                jsBridgeData.setFunction(msg.funcName)
                jsBridgeData.setType(msg.type)
                jsBridgeData.setVersion(msg.version)
                val handled = BridgeSdk.dispatch(
                    jsBridgeData,
                    jsBridgeContext
                )
                // An unhandled call is only logged at verbose level, and false goes back to the
                // caller.
                if (!handled) {
                    AdWebViewBaseGlobalInfo.getLogger()
                        .v("JsbBridgeForwardFunc", "JSB[${msg.funcName}] not handled by BridgeSDK")
                }
                handled
            } else {
                // When the factory returns some other context type, a debug link is opened and the
                // message counts as unhandled.
                ViewUtils.openDebugLink(webView.context, "JSB[${msg.funcName}] not handled by BridgeSDK, AdLpBridgeCtxFactory returns null")
                AdWebViewBaseGlobalInfo.getLogger()
                    .e("JsbBridgeForwardFunc", "JSB[${msg.funcName}] not handled by BridgeSDK, AdLpBridgeCtxFactory returns non-JsBridgeContext")
                false
            }
        }
    }
}
