/*
 * Bridges a script request to place a phone call through DeviceActions.dialPhone. It sets an error
 * code and key on the result when the payload is missing or the dial attempt fails. The result is
 * sent back to the WebView in every case.
 */
package com.ss.android.adwebview.jsb.handlers

import android.webkit.WebView

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler
import com.ss.android.adlpwebview.jsb.frontend.JsbResult
import com.ss.android.adlpwebview.jsb.forward.BaseJsbHandler
import com.ss.android.adlpwebview.util.DeviceActions

import org.json.JSONObject

class ParamCheckJsbHandler : BaseJsbHandler() {

    override fun handleJson(handler: JsbFrontendFuncHandler, webView: WebView, json: JSONObject?, result: JsbResult) {
        MethodCollector.i(1805)
        // A missing payload gives status -3 with "JSB_PARAM_ERROR", and dialing is never
        // attempted.
        if (json == null) {
            result.setStatusCode(-3)
            result.setResultKey("JSB_PARAM_ERROR")
        } else {
            val res = DeviceActions.dialPhone(json, webView.context)
            // Only a false return changes the result. On success the result is sent as it arrived.
            if (!res) {
                result.setStatusCode(0)
                result.setResultKey("JSB_FAILED")
            }
        }
        // Runs for all three outcomes, so the page always gets a reply.
        result.respond(webView)
        MethodCollector.o(1805)
    }

}
