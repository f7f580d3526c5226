/*
 * Static bridge from the request-monitor hooks to the app's monitor. Failures go out as events and
 * successes as metrics, and every call does nothing when no monitor is set.
 */
package com.lm.components.network.config

import com.lm.components.network.NetworkContext
import org.json.JSONObject

internal object LogReporter {

    @JvmStatic
    fun reportFailure(duration: Long, sendTime: Long, api: String?, hostName: String?, tag: String?, httpStatus: Int, netType: Int, json: JSONObject?) {
        // Any Throwable from the monitor is swallowed, so reporting cannot break the request path;
        // reportSuccess does the same.
        try {
            NetworkContext.getInstance().getMonitor()?.sendEvent(duration, sendTime, api, hostName, tag, httpStatus, netType, json)
        } catch (e: Throwable) {
        }
    }

    @JvmStatic
    fun reportSuccess(duration: Long, sendTime: Long, api: String?, hostName: String?, tag: String?, httpStatus: Int, netType: Int, json: JSONObject?) {
        try {
            NetworkContext.getInstance().getMonitor()?.sendMetric(duration, sendTime, api, hostName, tag, httpStatus, netType, json)
        } catch (e: Throwable) {
        }
    }

    @JvmStatic
    fun getLogTypeSwitch(logTypeSwitch: String?): Boolean {
        // Returns false when no monitor is installed, so reports gated by a switch stay off.
        return NetworkContext.getInstance().getMonitor()?.getLogTypeSwitch(logTypeSwitch) ?: false
    }
}
