/*
 * Forwards a script-supplied event name and parameter object to AdWebViewBaseGlobalInfo's event
 * listener as a v3 event. The name is URL-decoded first. Nothing is reported unless both the name
 * and the params object are present, and no result is sent back to the page.
 */
package com.ss.android.adwebview.jsb.handlers

import android.text.TextUtils
import android.webkit.WebView

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler
import com.ss.android.adlpwebview.jsb.frontend.JsbResult
import com.ss.android.adlpwebview.jsb.forward.BaseJsbHandler
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo

import java.net.URLDecoder

import org.json.JSONObject

class EventV3JsbHandler : BaseJsbHandler() {

    override fun handleJson(handler: JsbFrontendFuncHandler, webView: WebView, json: JSONObject?, result: JsbResult) {
        MethodCollector.i(1819)
        if (json == null) {
            MethodCollector.o(1819)
            return
        }
        try {
            val event = json.optString("event")
            val params = json.optJSONObject("params")
            // params must be a JSON object. A string or a missing value makes optJSONObject return
            // null and skips the report.
            if (!TextUtils.isEmpty(event) && params != null) {
                // Example: "ad%20click" decodes to "ad click". Malformed percent escapes throw,
                // and the catch below swallows that.
                val realEvent = URLDecoder.decode(event, "UTF-8")
                AdWebViewBaseGlobalInfo.getEventListener().onEventV3(realEvent, params)
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
        MethodCollector.o(1819)
    }

}
