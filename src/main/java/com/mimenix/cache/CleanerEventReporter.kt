package com.mimenix.cache

import com.draletro.beauty.report2.EventReporter
import com.lm.components.cleaner.CleanReporter

/**
 * fresco cleaner event reporter
 */
class CleanerEventReporter: CleanReporter {

    override fun report(params: MutableMap<String, String>) {
        // Every clean report goes out under one event name with the caller's params.
        EventReporter.reportEvent("clean_image_cache", params)
    }
}
