/*
 * Turns a JSON payload sent from page script into an app analytics event through
 * AdWebViewBaseGlobalInfo's event listener. The payload goes either as a realtime v3 event or as a
 * classic category/tag/label/value event with its "extra" fields merged in. A null payload is
 * ignored, and no result is sent back to the page in any branch.
 */
package com.ss.android.adwebview.jsb.handlers

import android.text.TextUtils
import android.webkit.WebView

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler
import com.ss.android.adlpwebview.jsb.frontend.JsbResult
import com.ss.android.adlpwebview.jsb.forward.BaseJsbHandler
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo

import org.json.JSONException
import org.json.JSONObject

class EventReportJsbHandler : BaseJsbHandler() {

    override fun handleJson(handler: JsbFrontendFuncHandler, webView: WebView, json: JSONObject?, result: JsbResult) {
        MethodCollector.i(1818)
        // A null payload returns without reporting and without responding, and still closes the
        // trace pair first.
        if (json == null) {
            MethodCollector.o(1818)
            return
        }
        // The flag is removed so the rest of the payload is forwarded unchanged as the parameters
        // of the "realtime_report" event.
        if (json.optInt("realtime_report") == 1) {
            json.remove("realtime_report")
            AdWebViewBaseGlobalInfo.getEventListener().onEventV3("realtime_report", json)
        } else {
            // Missing keys yield optString/optLong defaults, with 0 for the numeric fields. These
            // values are read before the "extra" merge, so keys from "extra" cannot change them.
            val adCategory = json.optString("category")
            val adTag = json.optString("tag")
            val adLabel = json.optString("label")
            val adValue = json.optLong("value")
            val adExtValue = json.optLong("ext_value")
            val adExtJson = json.optString("extra")
            if (!TextUtils.isEmpty(adExtJson)) {
                try {
                    // flatten the "extra" object into the event parameters
                    val adExtObj = JSONObject(adExtJson)
                    json.remove("extra")
                    val keysItem = adExtObj.keys()
                    while (keysItem.hasNext()) {
                        val key = keysItem.next()
                        json.put(key, adExtObj.opt(key))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            AdWebViewBaseGlobalInfo.getEventListener().onEvent(adCategory, adTag, adLabel, adValue, adExtValue, json)
        }
        MethodCollector.o(1818)
    }

}
