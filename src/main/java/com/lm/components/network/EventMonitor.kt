/*
 * Monitoring contract that NetworkContext stores. sendEvent and sendMetric share one signature:
 * duration, send time, API, host, tag, HTTP status, network type and extra JSON.
 */
package com.lm.components.network

import org.json.JSONObject

interface EventMonitor {
    fun sendEvent(duration: Long, sendTime: Long, api: String?, hostName: String?, tag: String?, httpStatus: Int, netType: Int, extra: JSONObject?)

    fun monitorLogSend(logType: String?, extra: JSONObject?)

    fun getLogTypeSwitch(logType: String?): Boolean

    fun sendMetric(duration: Long, sendTime: Long, api: String?, hostName: String?, tag: String?, httpStatus: Int, netType: Int, extra: JSONObject?)
}
