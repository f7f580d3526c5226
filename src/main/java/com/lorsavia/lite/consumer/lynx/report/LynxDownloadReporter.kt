package com.lorsavia.lite.consumer.lynx.report

import com.bytedance.util.a.EventReporter

/**
 * Reports the downloads the shoot-same (Lynx) pages start.
 */
object LynxDownloadReporter {

    /** A style package arrived: how many bytes and how long it took (ms). */
    fun reportSuccess(count: String, costTime: Long) {
        EventReporter.trackEvent("take_same_download_success", hashMapOf("count" to count, "cost_time" to costTime))
    }
}
