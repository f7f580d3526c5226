/*
 * Routes network module events into ReportManager: named events with parameter maps, page records
 * by category and action, and full events with duration values and extra JSON.
 */
package com.lm.components.core.bridge

import android.content.Context
import com.lm.components.log.Logger
import com.lm.components.network.EventReporter
import com.lm.components.report.ReportManager
import org.json.JSONObject

private const val TAG = "yxcore-yxpush"

class NetworkReporter : EventReporter {
    /**
     * The header map is sent as the event's parameters, and the event id is logged first under
     * this file's TAG.
     */
    override fun reportWithHeaders(eventId: String, map: Map<String, String>) {
        Logger.d(TAG, "onEvent = eventName $eventId")
        ReportManager.onEventParams(eventId, map)
    }

    override fun reportPage(context: Context, category: String, action: String) {
        com.lm.components.report.ReportManager.recordEvent(context, category, action)
    }

    /**
     * All arguments pass straight through to ReportManager.onEventWithDuration.
     */
    override fun reportEvent(
        context: Context, category: String, action: String,
        label: String, value: Long, extValue: Long, extJson: JSONObject
    ) {
        com.lm.components.report.ReportManager.onEventWithDuration(
            context, category, action, label, value, extValue, extJson
        )
    }
}
