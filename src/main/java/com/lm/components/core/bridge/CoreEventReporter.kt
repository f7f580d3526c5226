/*
 * Forwards downloader events to ReportManager under the same name and parameters, logging each
 * event name at debug level first.
 */
package com.lm.components.core.bridge

import com.lm.components.downloader.DownloaderReport
import com.lm.components.log.Logger
import com.lm.components.report.ReportManager

private const val TAG = "yxcore-core"

class CoreEventReporter : DownloaderReport {
    override fun reportEvent(eventName: String, params: Map<String, String>) {
        Logger.d(TAG, "onEvent = eventName $eventName")
        ReportManager.onEventParams(eventName, params)
    }
}
