package com.lm.components.push.api

import android.content.Context
import org.json.JSONObject

/**
 * Where the push component reports: its events and metrics, the monitor events, and the ids
 * (session key, common params) it registers with.
 */
interface PushMonitor {

    val sessionKey: String

    val commonParams: Map<String, String>

    fun recordEvent(context: Context?, category: String?, eventName: String?, label: String?, duration: Long?, value: Long?, extJson: JSONObject?)

    fun recordMetrics(eventId: String, params: Map<String, String>?)

    fun monitorEvent(eventName: String?, timeStamp: JSONObject?, statusObject: JSONObject?, dataObject: JSONObject?)

    fun onEventV3(eventName: String?, jsonData: JSONObject?)

    /**
     * The system push of the device is turned off for the app.
     */
    fun onPushDisabled()
}
