package com.lm.components.slardarconfig

import com.lm.components.log.Logger
import com.lm.components.report.ReportManager
import com.lm.components.report2.SlardarReporter

/**
 * Logs Slardar events and forwards them to the report manager.
 */
class SlardarEventReporter : SlardarReporter {
    override fun report(eventId: String, map: Map<String, String>?) {
        // Logs just the event id under the shared tag; a null map is forwarded as well.
        Logger.d("yxcore-core", "onEvent = eventName $eventId")
        ReportManager.onEventParams(eventId, map)
    }
}
