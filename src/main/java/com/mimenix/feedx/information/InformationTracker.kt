package com.mimenix.feedx.information

import com.mimenix.feedx.EventReporter

/** Reports the outcome of each profile edit, by the field edited. */
class InformationTracker private constructor() {

    fun report(key: String, result: String) {
        EventReporter.report("edit_personal_info", mapOf("type" to key, "status" to result))
    }

    companion object {
        val instance by lazy { InformationTracker() }
    }
}
