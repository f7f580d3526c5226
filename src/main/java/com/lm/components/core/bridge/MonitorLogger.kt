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
        timestamp: Long,
        aggInterval: Long,
        domain: String?,
        logType: String?,
        source: String?,
        logLevel: Int,
        event: Int,
        log: JSONObject?
    ) {
        // Null strings become empty ones, but a null log throws at the non-null assertion.
        if (!ComponentConfig.ENABLED) {
            MonitorLog.sendTrace(
                timestamp,
                aggInterval,
                domain ?: "",
                logType ?: "",
                source ?: "",
                logLevel,
                event,
                log!!
            )
        }
    }

    override fun sendMetric(
        timestamp: Long,
        aggInterval: Long,
        domain: String?,
        logType: String?,
        source: String?,
        logLevel: Int,
        event: Int,
        log: JSONObject?
    ) {
        // Same guard and null handling as sendEvent, using the backup send.
        if (!ComponentConfig.ENABLED) {
            MonitorLog.sendTraceBackup(
                timestamp,
                aggInterval,
                domain ?: "",
                logType ?: "",
                source ?: "",
                logLevel,
                event,
                log!!
            )
        }
    }

    override fun monitorLogSend(logType: String?, log: JSONObject?) {
        if (!ComponentConfig.ENABLED) {
            // Here a null log is replaced by an empty JSONObject instead of throwing.
            MonitorLog.monitorLogSend(logType ?: "", log ?: JSONObject())
        }
    }

    override fun getLogTypeSwitch(extra: String?): Boolean {
        // Reports the queried switch value; false when the guard is not met.
        if (!ComponentConfig.ENABLED) {
            return MonitorLog.getLogTypeSwitch(extra ?: "")
        }
        return false
    }

}
