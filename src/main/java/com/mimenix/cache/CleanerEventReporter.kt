/*
 * Forwards each cleaner report to the shared event reporter under one fixed image-cache cleaning
 * event name.
 */
package com.mimenix.cache

import com.draletro.beauty.report2.EventReporter
import com.lm.components.cleaner.EventReporter as CleanReporter

/**
 * fresco cleaner event reporter
 */
class CleanerEventReporter: CleanReporter {

    override fun report(params: Map<String, String>) {
        EventReporter.reportEvent("clean_image_cache", params)
    }
}
