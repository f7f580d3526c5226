/*
 * Bridges the audio module's EventTracker interface to the app's reporters. Generic events, bare
 * parameter maps and download results are each forwarded in a single call, and no state is kept
 * between calls.
 */
package com.draletro.beauty.bootstrap2

import com.draletro.beauty.audio.EventTracker
import com.draletro.beauty.panel.report.EffectStatsSink
import com.draletro.beauty.report2.EventReporter
import com.lemon.dataprovider.download2.DownloadReporter

/**
 * description: 埋点相关实现
 */
internal class AnalyticsImpl : EventTracker {
    override fun trackEvent(event: String, params: Map<String, String>) {
        EventReporter.getInstance().reportMapEventDefault(event, params)
    }

    override fun trackParams(params: Map<String, String>) {
        EffectStatsSink.reportParams(params)
    }

    override fun trackDownload(scene: String, itemId: String, itemName: String,
                               downloadTime: Long, resourceSize: Long, downloadWay: String,
                               isSuccess: Boolean, failReason: String?) {
        // The item type is fixed to "music" and three further fields are sent as empty strings;
        // failReason is passed by name and may be null.
        DownloadReporter.sendItemEvent(scene, "music", itemId, itemName, "", "", "",
                downloadTime, resourceSize, downloadWay, isSuccess, failReason = failReason)
    }
}
