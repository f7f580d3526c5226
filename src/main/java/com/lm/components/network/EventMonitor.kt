package com.lm.components.network

import org.json.JSONObject

/**
 * This is a required dependency: NetworkContext.init throws RuntimeException when
 * DependencyComponent supplies none.
 */
interface EventMonitor {
    fun sendEvent(startTime: Long, endTime: Long, reportPoint: String?, tag: String?, params: String?, offset: Int, page: Int, extra: JSONObject?)

    fun monitorLogSend(url: String?, extra: JSONObject?)

    fun getLogTypeSwitch(msg: String?): Boolean

    fun sendMetric(startTime: Long, endTime: Long, reportPoint: String?, tag: String?, params: String?, offset: Int, page: Int, extra: JSONObject?)
}
