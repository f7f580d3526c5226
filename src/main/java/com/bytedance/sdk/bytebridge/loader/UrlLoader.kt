/*
 * Runs a JavaScript URL in an IWebView through evaluateJavascript on KitKat and newer, falls back
 * to loadUrl, and reports the outcome to an optional ResultCallback.
 */
package com.bytedance.sdk.bytebridge.loader

import android.os.Build
import android.webkit.ValueCallback

import com.bytedance.sdk.bytebridge.base.log.BridgeLogger
import com.bytedance.sdk.bytebridge.web.message.ResultCode
import com.bytedance.sdk.bytebridge.webview.IWebView
import com.bytedance.sdk.bytebridge.web.webview.ResultCallback
import com.bytedance.sdk.bytebridge.webview2.DefaultWebViewHost

/**
 * JS 代码加载工具类
 */
object UrlLoader {

    /**
     * 加载 JavaScript URL（用于注入 JS 代码）。
     * 优先使用 evaluateJavascript，失败时回退到 loadUrl。
     */
    fun loadUrl(iWebView: IWebView, resultUrl: String, callback: ResultCallback?) {
        var isSuccess = false
        var errMsg = ""
        var isEvaluateJsException = false
        // evaluateJavascript exists only from API 19, so older devices go straight to loadUrl.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // Only DefaultWebViewHost gets a value callback; other IWebView types evaluate
                // with null and never report the script's return value.
                if (iWebView is DefaultWebViewHost) {
                    iWebView.evaluateJavascript(resultUrl, EvaluateCallback(callback))
                } else {
                    iWebView.evaluateJavascript(resultUrl, null)
                }
                isSuccess = true
            } catch (e: Throwable) {
                isEvaluateJsException = e is IllegalStateException
                errMsg = e.toString()
            }
        }
        // Reached below API 19 or when evaluateJavascript threw; a loadUrl failure here replaces
        // the earlier error message.
        if (!isSuccess) {
            try {
                iWebView.loadUrl(resultUrl)
                isSuccess = true
            } catch (e: Throwable) {
                errMsg = e.toString()
            }
        }
        // SUCCESS is sent right away, so a DefaultWebViewHost caller may later get a second result
        // from EvaluateCallback.
        if (isSuccess) {
            callback?.onResult(ResultCode.SUCCESS)
        } else {
            callback?.onResult(ResultCode.LOAD_URL_ERROR, "js loadUrl error, url =  " + resultUrl + " , errMsg = " + errMsg)
        }
    }

    private class EvaluateCallback(
        private val callback: ResultCallback?
    ) : ValueCallback<String> {
        override fun onReceiveValue(value: String?) {
            onCallbackResult(value)
        }

        private fun onCallbackResult(result: String?) {
            BridgeLogger.d("JsBridgeDelegate", "loadUrl = $result")
            // A null value is sent as an empty string.
            callback?.onResult(ResultCode.WEBVIEW_EVALUATE_JAVASCRIPT_VALUE_CALLBACK, result ?: "")
        }
    }
}
