package com.lm.components.core.bridge

import com.lm.components.config.ComponentConfig
import com.lm.components.monitor.MonitorLog
import com.lm.components.network.EventMonitor
import org.json.JSONObject

/**
 * Forwards monitor events to MonitorLog only while ComponentConfig.ENABLED is false; otherwise
 * every call is dropped.
 */
class MonitorLogger : EventMonitor {
    override fun recordLog(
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
            MonitorLog.recordLog(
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

    override fun recordLogNow(
        timestamp: Long,
        aggInterval: Long,
        domain: String?,
        logType: String?,
        source: String?,
        logLevel: Int,
        event: Int,
        log: JSONObject?
    ) {
        // Same guard and null handling as recordLog, using the immediate-send variant.
        if (!ComponentConfig.ENABLED) {
            MonitorLog.recordLogNow(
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
        // The switch is queried, but its result is not used; this always reports false.
        if (!ComponentConfig.ENABLED) {
            MonitorLog.getLogTypeSwitch(extra ?: "")
        }
        return false
    }

}
