/*
 * Registers the calling WebView with a JsbMessageReceiver under the request's callback id and
 * version. Messages the receiver emits later are evaluated back into that page via
 * JsbCommunicator. The WebView is referenced weakly, so registration does not extend its lifetime.
 */
package com.ss.android.adwebview.jsb.handlers

import android.webkit.WebView

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.adlpwebview.jsb.JsbCommunicator
import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler
import com.ss.android.adlpwebview.jsb.frontend.JsbMessage
import com.ss.android.adlpwebview.jsb.frontend.JsbResult
import com.ss.android.adlpwebview.jsb.forward.BaseJsbHandler
import com.ss.android.adwebview.JsbMessageReceiver
import com.ss.android.adwebview.base.JsEventMessage

import java.lang.ref.WeakReference

import org.json.JSONObject

/**
 * Handles postMessage request via a given callback
 */
class SendMessageJsbHandler(private val callback: JsbMessageReceiver?) : BaseJsbHandler() {

    /**
     * The weak reference is created once per request and shared with the callback. Returns true
     * even if callback is null and nothing was registered, and leaves replies to the registered
     * callback rather than result.respond.
     */
    override fun handle(handler: JsbFrontendFuncHandler, webView: WebView, msg: JsbMessage, result: JsbResult): Boolean {
        MethodCollector.i(1807)
        val ref = WeakReference(webView)
        callback?.registerListener(JsEventMessage(
            SendMessageCallback(ref),
            result.callbackId,
            msg.version))
        MethodCollector.o(1807)
        return true
    }

    /**
     * Each message re-reads the reference. Once the WebView has been collected, get() returns null
     * and evaluateMessage receives null.
     */
    private class SendMessageCallback(private val reference: WeakReference<WebView>) : JsEventMessage.JsEventMessageCallback {
        override fun sendJsMessage(json: JSONObject?) {
            MethodCollector.i(1806)
            JsbCommunicator.evaluateMessage(reference.get(), json)
            MethodCollector.o(1806)
        }
    }

}
