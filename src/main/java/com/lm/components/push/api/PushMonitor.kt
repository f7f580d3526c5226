package com.lm.components.push.api

import android.content.Context
import org.json.JSONObject

interface PushMonitor {

    val sessionKey: String

    /**
     * Duration, latency and extra are optional and may be null.
     */
    fun recordEvent(context: Context, service: String, status: String, tag: String, duration: Long?, latency: Long?, extra: JSONObject?)

    fun recordMetrics(metricsName: String, tags: MutableMap<String, String>)

    fun onEventV3(eventName: String, params: JSONObject)

    fun pushDisabled()

    val commonParams: MutableMap<String, String>

    fun monitorEvent(eventName: String, switch: JSONObject?, setting: JSONObject?, classify: JSONObject?)
}
