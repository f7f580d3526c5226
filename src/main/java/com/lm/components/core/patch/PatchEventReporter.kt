package com.lm.components.core.patch

import com.lm.components.crash2.NpthReport
import com.lm.components.log.Logger
import com.lm.components.report.ReportManager

private const val TAG = "yxcore-core"

/**
 * Adapts crash and patch events to ReportManager, logging each event id first.
 */
class PatchEventReporter : NpthReport {
    override fun reportEvent(eventName: String, params: Map<String, String>) {
        Logger.d(TAG, "onEvent = eventName $eventName")
        ReportManager.onEventParams(eventName, params)
    }
}
