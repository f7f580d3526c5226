/*
 * Builds JSBridge callback messages and runs them in the page's JavaScript. Both senders wrap a
 * callback id and optional params in a "callback" envelope and pass it to evaluateMessage.
 * evaluateMessage serializes the envelope into a ToutiaoJSBridge._handleMessageFromToutiao call.
 * JSON failures in the senders are swallowed and nothing is sent.
 */
@file:JvmName("WebJsMessenger")

package com.draletro.beauty.webjs

import android.os.Build
import android.os.Handler
import android.os.Looper
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.common.utils.util.NetworkUtils
import org.json.JSONObject

/**
 * 发送带状态码的回调消息，code 为当前网络连接状态（1 已连接，0 未连接）
 */
fun sendCallbackWithStatus(webView: WebViewApi, callbackId: String, jsonParams: JSONObject?) {
    MethodCollector.i(85388)
    try {
        val message = JSONObject()
        message.put("__msg_type", "callback")
        message.put("__callback_id", callbackId)

        if (jsonParams != null) {
            // With params {"a":1} while connected, __params becomes {"code":1,"data":{"a":1}}.
            // With null params, neither __params nor code is added.
            val status = if (NetworkUtils.isConnected()) 1 else 0
            val params = JSONObject()
            params.put("code", status)
            params.put("data", jsonParams)
            message.put("__params", params)
        }
        evaluateMessage(webView, message)
    } catch (e: Exception) {
        // 构建回调消息失败时忽略
    }
    MethodCollector.o(85388)
}

/**
 * 发送带参数回调的消息
 */
fun sendCallback(webView: WebViewApi, callbackId: String, jsonParams: JSONObject?) {
    MethodCollector.i(85387)
    try {
        val message = JSONObject()
        message.put("__msg_type", "callback")
        message.put("__callback_id", callbackId)

        if (jsonParams != null) {
            message.put("__params", jsonParams)
        }
        evaluateMessage(webView, message)
    } catch (e: Exception) {
        // 构建回调消息失败时忽略
    }
    MethodCollector.o(85387)
}

/**
 * 发送 Jsb message 到 JS，非主线程时切到主线程执行
 */
fun evaluateMessage(webView: WebViewApi, message: JSONObject?) {
    MethodCollector.i(85389)
    if (message == null) {
        MethodCollector.o(85389)
        return
    }

    val jsonMessages = message.toString()
    val javascriptCommand = "javascript:ToutiaoJSBridge._handleMessageFromToutiao($jsonMessages)"

    // evaluateJavascript needs API 19 and is posted to the main looper when called off the main
    // thread. The older loadUrl path runs on whatever thread called it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            webView.evaluateJavascript(javascriptCommand, null)
        } else {
            Handler(Looper.getMainLooper()).post {
                webView.evaluateJavascript(javascriptCommand, null)
            }
        }
    } else {
        webView.loadUrl(javascriptCommand)
    }
    MethodCollector.o(85389)
}
