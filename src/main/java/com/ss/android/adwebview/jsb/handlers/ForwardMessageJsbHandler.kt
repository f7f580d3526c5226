/*
 * Registers the calling WebView with a JsbMessageReceiver so that later messages can be pushed
 * back to the page under the request's callback id and protocol version. The WebView is held only
 * weakly, and the message is delivered through JsbCommunicator.evaluateMessage.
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
class ForwardMessageJsbHandler(private val callback: JsbMessageReceiver?) : BaseJsbHandler() {

    /**
     * Returns true even when callback is null and nothing is registered. It does not call
     * result.respond; any reply to the page goes through the registered callback.
     */
    override fun handle(handler: JsbFrontendFuncHandler, webView: WebView, msg: JsbMessage, result: JsbResult): Boolean {
        MethodCollector.i(1809)
        callback?.registerListener(JsEventMessage(
            ForwardMessageCallback(WeakReference(webView)),
            result.callbackId,
            msg.version))
        MethodCollector.o(1809)
        return true
    }

    /**
     * The weak reference lets the registered listener outlive the WebView without keeping it
     * reachable. After collection, get() yields null and that null is passed on.
     */
    private class ForwardMessageCallback(private val reference: WeakReference<WebView>) : JsEventMessage.JsEventMessageCallback {
        override fun sendJsMessage(json: JSONObject?) {
            MethodCollector.i(1808)
            JsbCommunicator.evaluateMessage(reference.get(), json)
            MethodCollector.o(1808)
        }
    }

}
