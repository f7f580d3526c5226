package com.lm.components.core.bridge

import android.content.Context
import com.lm.components.log.Logger2
import com.lm.components.network.EventReporter
import com.lm.components.report.ReportManager
import org.json.JSONObject

private const val TAG = "yxcore-yxpush"

/**
 * Adapts network-layer events to ReportManager, logging only metrics ids under the push tag.
 */
class NetworkReporter : EventReporter {
    /**
     * The map may contain null values and is forwarded as is.
     */
    override fun recordMetrics(eventId: String, map: Map<String, String?>?) {
        Logger2.d(TAG, "onEvent = eventName $eventId")
        ReportManager.recordMetrics(eventId, map)
    }

    override fun recordSimpleEvent(context: Context?, category: String?, action: String?) {
        com.lm.components.report.ReportManager.recordSimpleEvent(context, category, action)
    }

    /**
     * All arguments, including nulls, pass straight through to ReportManager.recordEvent.
     */
    override fun recordEvent(
        context: Context?, category: String?, action: String?,
        label: String?, value: Long, ext_value: Long, ext_json: JSONObject?
    ) {
        com.lm.components.report.ReportManager.recordEvent(
            context, category, action, label, value, ext_value, ext_json
        )
    }
}
