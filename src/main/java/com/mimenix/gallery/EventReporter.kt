package com.mimenix.gallery

import com.lm.components.report.ReportManager

/**
 * The gallery's events, handed to the app's ReportManager under their names with their parameters.
 */
class EventReporter private constructor() {

    fun onEvent(name: String, params: Map<String, String>) {
        ReportManager.onEventParams(name, params)
    }

    companion object {
        val instance = EventReporter()
    }
}
