package com.mimenix.feedx

import com.lm.components.report.ReportManager

/**
 * The feed's events, handed to the app's ReportManager under their names with their parameters.
 */
object EventReporter {

    /** The same reporter, for callers that ask for it. */
    val reporter: EventReporter get() = this

    fun onEvent(name: String) = report(name, emptyMap())

    fun onEvent(name: String, params: Map<String, String>) = report(name, params)

    fun reportEvent(name: String, params: Map<String, String?>) = report(name, params)

    fun report(name: String, params: Map<String, String?>) {
        ReportManager.onEventParams(name, params.mapValues { it.value.orEmpty() })
    }
}
