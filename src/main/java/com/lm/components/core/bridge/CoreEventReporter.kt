package com.lm.components.core.bridge

import com.lm.components.downloader.DownloaderEventListener
import com.lm.components.log.Logger2
import com.lm.components.report.ReportManager

private const val TAG = "yxcore-core"

/**
 * Adapts downloader metrics to ReportManager, logging each event id before forwarding it
 * unchanged.
 */
class CoreEventReporter : DownloaderEventListener {
    override fun recordMetrics(eventId: String, map: Map<String, String>?) {
        Logger2.d(TAG, "onEvent = eventName $eventId")
        ReportManager.recordMetrics(eventId, map)
    }
}
