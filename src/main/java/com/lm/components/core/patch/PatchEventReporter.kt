package com.lm.components.core.patch

import com.lm.components.log.Logger2
import com.lm.components.patcher.PatcherEventListener
import com.lm.components.report.ReportManager

private const val TAG = "yxcore-core"

/**
 * Adapts patcher metrics to ReportManager, logging each event id first.
 */
class PatchEventReporter : PatcherEventListener {
    override fun recordMetrics(eventId: String, map: Map<String, String?>?) {
        Logger2.d(TAG, "onEvent = eventName $eventId")
        ReportManager.recordMetrics(eventId, map)
    }
}
