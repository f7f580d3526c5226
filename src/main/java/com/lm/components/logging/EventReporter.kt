package com.lm.components.logging

import com.lm.components.log.LogReporter
import com.lm.components.log.Logger
import com.lm.components.report.ReportManager

/**
 * 事件上报
 */
class EventReporter : LogReporter {
    /**
     * Every log event is forwarded to ReportManager under the same id.
     */
    override fun reportEvent(eventId: String, eventMap: Map<String, String>) {
        Logger.d("yxcore-core", "onEvent = eventName $eventId")
        ReportManager.onEventParams(eventId, eventMap)
    }
}
