package com.lm.components.core.bridge

import com.lm.components.config.ComponentConfig
import com.lm.components.report2.SlardarManager as MonitorLog
import com.lm.components.network.EventMonitor
import org.json.JSONObject

/**
 * Forwards monitor events to MonitorLog only while ComponentConfig.ENABLED is false; otherwise
 * every call is dropped.
 */
class MonitorLogger : EventMonitor {
    override fun sendEvent(
        duration: Long,
        sendTime: Long,
        api: String?,
        hostName: String?,
        tag: String?,
        httpStatus: Int,
        netType: Int,
        extra: JSONObject?
    ) {
        // Null strings become empty ones, but a null extra throws at the non-null assertion.
        if (!ComponentConfig.ENABLED) {
            MonitorLog.sendTrace(
                duration,
                sendTime,
                api ?: "",
                hostName ?: "",
                tag ?: "",
                httpStatus,
                netType,
                extra!!
            )
        }
    }

    override fun sendMetric(
        duration: Long,
        sendTime: Long,
        api: String?,
        hostName: String?,
        tag: String?,
        httpStatus: Int,
        netType: Int,
        extra: JSONObject?
    ) {
        // Same guard and null handling as sendEvent, using the backup send.
        if (!ComponentConfig.ENABLED) {
            MonitorLog.sendTraceBackup(
                duration,
                sendTime,
                api ?: "",
                hostName ?: "",
                tag ?: "",
                httpStatus,
                netType,
                extra!!
            )
        }
    }

    override fun monitorLogSend(logType: String?, extra: JSONObject?) {
        if (!ComponentConfig.ENABLED) {
            // Here a null extra is replaced by an empty JSONObject instead of throwing.
            MonitorLog.monitorLogSend(logType ?: "", extra ?: JSONObject())
        }
    }

    override fun getLogTypeSwitch(logType: String?): Boolean {
        // Reports the queried switch value; false when the guard is not met.
        if (!ComponentConfig.ENABLED) {
            return MonitorLog.getLogTypeSwitch(logType ?: "")
        }
        return false
    }

}
