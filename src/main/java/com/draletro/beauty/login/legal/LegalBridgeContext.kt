/*
 * Delivers bridge results back to a web page. handleResult wraps the result data in a callback
 * message through sendCallbackMsg. sendJsMessage embeds that JSON in a javascript: script that
 * calls _handleMessageFromApp on window.JSBridge, or else on window.Native2JSBridge, and posts
 * loadUrl to the UI thread. loadUrl tries evaluateJavascript first, falls back to WebView.loadUrl,
 * and reports the outcome to an optional JsCallback as a status code and message.
 */
package com.draletro.beauty.login.legal

import android.os.Build
import android.text.TextUtils
import android.webkit.ValueCallback
import com.bytedance.sdk.bridge.core.BridgeResult
import com.bytedance.sdk.bridge.js.spec.JsBridgeContext
import com.bytedance.sdk.bridge.js.spec.JsCallback
import com.bytedance.sdk.bridge.js.webview.BridgeWebView
import com.bytedance.sdk.bridge.js.webview.WebViewBridgeImpl
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.lm.components.log.Logger
import org.json.JSONObject

class LegalBridgeContext(webView: BridgeWebView, extra: String?) : JsBridgeContext(webView, extra) {

    /**
     * Second global object the injected script looks for when window.JSBridge has no
     * _handleMessageFromApp function.
     */
    private val bridgeName = "Native2JSBridge"

    val TAG = "LawBridgeContext"

    private fun sendJsMessage(webView: BridgeWebView, o: JSONObject?, jsCallback: JsCallback?) {
        // A null message never reaches the page; the caller's callback, if any, gets code -2.
        if (o == null) {
            if (jsCallback != null) {
                jsCallback.complete(-2, "sendJsMessage  o == null")
            }
            return
        }

        // $o inlines the JSONObject's toString(), which is a JavaScript object literal, so the
        // page receives an object rather than a string.
        val url = "javascript:" +
                "if(window.JSBridge && window.JSBridge._handleMessageFromApp){ " +
                "window.JSBridge && window.JSBridge._handleMessageFromApp($o)} " +
                "else if(window.$bridgeName && window.$bridgeName._handleMessageFromApp){ " +
                "window.$bridgeName && window.$bridgeName._handleMessageFromApp($o)}"

        // WebView calls must run on the UI thread, so the load is posted there and this method
        // returns before the script runs.
        UiThreadUtils.post {
            loadUrl(webView, url, jsCallback)
        }
    }

    override fun handleResult(result: BridgeResult) {
        val currentWebView = webView
        // Without a webView or a callback id there is no page handler to answer, so the result is
        // dropped.
        if (currentWebView != null && !TextUtils.isEmpty(callbackId)) {
            sendCallbackMsg(callbackId!!, result.data, currentWebView, false)
        }
    }

    /**
     * 加载页面
     */
    fun loadUrl(webView: BridgeWebView, url: String, jsCallback: JsCallback?) {

        // success records whether either delivery path ran without throwing; error keeps the last
        // exception text for the failure report.
        var success = false
        var error = ""
        // evaluateJavascript exists only from KITKAT on; on older versions success stays false and
        // the script goes straight to the loadUrl fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // Only a WebViewBridgeImpl gets a value callback; other BridgeWebView types
                // evaluate the script with none.
                if (webView is WebViewBridgeImpl) {
                    val kotlinValueCallback =
                            ValueCallback<String> { value ->
                                Logger.d("JsBridgeDelegate", "loadUrl = $value")
                                jsCallback?.let {
                                    // The script's return value reaches the callback with code -6
                                    // when evaluation finishes, which is after the complete(0,
                                    // ...) call below.
                                    jsCallback.complete(-6, value)
                                }
                                // A return value other than empty or the string "null" is logged
                                // as an event with error_code 2.
                                if (!(TextUtils.isEmpty(value) || TextUtils.equals("null", value))) {
                                    val jsonObject = JSONObject()
                                    jsonObject.put("error_msg", value)
                                    jsonObject.put("error_url", url)
                                    jsonObject.put("error_code", 2)
                                    jsonObject.put("event_type", "loadUrl")
                                    Logger.i(TAG, "loadUrl $jsonObject")
                                }
                            }
                    webView.evaluateJavascript(url, kotlinValueCallback)
                } else {
                    webView.evaluateJavascript(url, null)
                }
                success = true
            } catch (e: Throwable) {
                // An IllegalStateException leaves error empty; in every case success stays false
                // and the fallback below is tried.
                if (e is IllegalStateException) {
                } else {
                    error = e.toString()
                }
            }

        }

        if (!success) {
            try {
                // Loading a javascript: URL also executes the script in the current page.
                webView.loadUrl(url)
                success = true
            } catch (e: Throwable) {
                error = e.toString()
            }

        }
        // Failure on both paths gives the callback code -5 and logs an event with error_code 1;
        // success only means a call did not throw, not that the page handled the message.
        if (!success) {
            if (jsCallback != null) {
                jsCallback.complete(-5, "js loadUrl error, url =  $url , errMsg = $error")
            }

            val jsonObject = JSONObject()
            jsonObject.put("error_msg", "js loadUrl error, url =  $url , errMsg = $error")
            jsonObject.put("error_url", url)
            jsonObject.put("error_code", 1)
            jsonObject.put("event_type", "loadUrl")
            Logger.i(TAG, "loadUrl $jsonObject")

        } else {
            if (jsCallback != null) {
                jsCallback.complete(0, "run success")
            }
        }
    }

    /**
     * Builds the envelope the page-side bridge reads. For example, isEvent false, id "7" and data
     * {"a":1} yield __msg_type "callback", __callback_id "7" and __params {"a":1}; with isEvent
     * true, __msg_type is "event" and the id is also sent as __event_id.
     */
    fun sendCallbackMsg(
            callbackId: String,
            data: JSONObject?,
            webView: BridgeWebView,
            isEvent: Boolean,
            callback: JsCallback? = null
    ) {
        try {
            val wm = JSONObject()
            if (isEvent) {
                wm.put("__msg_type", "event")
                wm.put("__event_id", callbackId)
            } else {
                wm.put("__msg_type", "callback")
            }
            wm.put("__callback_id", callbackId)
            data?.let {
                wm.put("__params", data)
            }
            sendJsMessage(webView, wm, callback)
        } catch (e: Exception) {
            // Any exception while building or posting the message is printed and reported to the
            // callback with code -1.
            e.printStackTrace()
            if (callback != null) {
                callback.complete(-1, "sendCallbackMsg errMsg $e")
            }
        }

    }

}
