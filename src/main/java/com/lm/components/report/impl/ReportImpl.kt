/*
 * Routes analytics events to the logging SDK. Lifecycle calls are forwarded to TeaAgent, and maps,
 * Bundles or JSONObjects are sent as events. The map reporters copy entries into a fresh
 * JSONObject first. The map, Bundle and JSON reporters log the event id and payload, followed by a
 * separator line, through ReportManager's logger when one is set; the remaining methods pass their
 * arguments straight through. Every method is bracketed by matching MethodCollector numbers.
 */
package com.lm.components.report.impl

import android.content.Context
import android.os.Bundle
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.report.ReportManager
import com.ss.android.common.applog.AppLog
import com.ss.android.common.applog.TeaAgent
import org.json.JSONException
import org.json.JSONObject

class ReportImpl {

    private val TAG = "yxcore-yxreport-ReportImpl"

    private val separator = "-------------------------------------------------------------------------------------------------"

    fun onActivityCreate(context: Context) {
        MethodCollector.i(4159)
        TeaAgent.onActivityCreate(context)
        MethodCollector.o(4159)
    }

    fun onPause(context: Context) {
        MethodCollector.i(4160)
        TeaAgent.onPause(context)
        MethodCollector.o(4160)
    }

    fun onResume(context: Context) {
        MethodCollector.i(4161)
        TeaAgent.onResume(context)
        MethodCollector.o(4161)
    }

    fun reportStringMap(eventId: String, map: Map<String, String?>?) {
        MethodCollector.i(4162)
        val argument = JSONObject()
        // A null or empty map still sends the event, with an empty {} payload.
        if (map != null && map.isNotEmpty()) {
            try {
                for (key in map.keys) {
                    // Null values become empty strings; for example, a map of "a" to null sends
                    // {"a":""}.
                    argument.put(key, map[key] ?: "")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        ReportManager.getLogger()?.d(TAG, "report---> eventId:$eventId\nargument:$argument")
        ReportManager.getLogger()?.d(TAG, separator)
        com.ss.android.common.b.a_2.onEventV3(eventId, argument)
        MethodCollector.o(4162)
    }

    fun reportBundle(eventId: String, bundle: Bundle?) {
        MethodCollector.i(4164)
        ReportManager.getLogger()?.d(TAG, "report---> eventId:$eventId\nargument:$bundle\n")
        ReportManager.getLogger()?.d(TAG, separator)
        // Unlike the other reporters, the Bundle is passed unchanged rather than converted to
        // JSON.
        com.ss.android.common.b.a_2.m(eventId, bundle)
        MethodCollector.o(4164)
    }

    fun reportJson(eventId: String, argument: JSONObject?) {
        MethodCollector.i(4163)
        ReportManager.getLogger()?.d(TAG, "report---> eventId:$eventId\nargument:$argument\n")
        ReportManager.getLogger()?.d(TAG, separator)
        // A null argument is passed through as is.
        com.ss.android.common.b.a_2.onEventV3(eventId, argument)
        MethodCollector.o(4163)
    }

    fun reportHashMap(eventId: String, map: Map<String, Any?>?) {
        MethodCollector.i(4165)
        val argument = JSONObject()
        if (map != null && map.isNotEmpty()) {
            try {
                for (key in map.keys) {
                    // A value such as Double.NaN makes put throw. Copying then stops, so later
                    // keys are dropped, but the partial object is still sent.
                    argument.put(key, map[key] ?: "")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        ReportManager.getLogger()?.d(TAG, "report---> eventId:$eventId\nargument:$argument")
        ReportManager.getLogger()?.d(TAG, separator)
        com.ss.android.common.b.a_2.onEventV3(eventId, argument)
        MethodCollector.o(4165)
    }

    fun onEventWithDurationBoxed(
        context: Context?,
        label: String?,
        category: String?,
        tag: String?,
        value: Long?,
        ext_value: Long?,
        ext_json: JSONObject?
    ) {
        MethodCollector.i(4166)
        // Null value and ext_value become 0L. Here label is passed before category, the reverse of
        // onEventV1.
        AppLog.onEvent(
            context,
            label,
            category,
            tag,
            value ?: 0L,
            ext_value ?: 0L,
            ext_json
        )
        MethodCollector.o(4166)
    }

    fun onEventV1(
        context: Context?,
        category: String?,
        label: String?,
        tag: String?,
        value: Long,
        extValue: Long,
        extJson: JSONObject?
    ) {
        MethodCollector.i(4169)
        com.ss.android.common.b.b_2.onEvent(context, category, label, tag, value, extValue, extJson)
        MethodCollector.o(4169)
    }

    fun onEventSimple(context: Context?, category: String?, label: String?) {
        MethodCollector.i(4168)
        com.ss.android.common.b.b_2.onEvent(context, category, label)
        MethodCollector.o(4168)
    }

    /**
     * Unlike reportJson, nothing is logged and param must be non-null.
     */
    fun onEventV3(event: String, param: JSONObject) {
        MethodCollector.i(4167)
        com.ss.android.common.b.a_2.onEventV3(event, param)
        MethodCollector.o(4167)
    }
}
