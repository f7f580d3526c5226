package com.lm.components.settingsconfig

import com.lm.components.log.Logger
import com.lm.components.report.ReportManager
import com.lm.components.settings.api.EventReporter

/**
 * Logs settings events and forwards them to the report manager.
 */
class SettingsEventReporter : EventReporter {
    override fun report(eventId: String, map: Map<String, String>) {
        // Only the event id is logged; the parameter map goes to ReportManager as
        // is.
        Logger.d("yxcore-core", "onEvent = eventName $eventId")
        ReportManager.onEventParams(eventId, map)
    }

}
