/*
 * Holds the current panel type and load start time between calls and reports one load-result event
 * per start time, marking it fail when a reason is given.
 */
package com.draletro.beauty.monitor2

import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.util.a.EventReporter as ReportManager
import java.util.HashMap

object PanelLoadReporter {
    private var panelType: String = ""

    private var panelStartTime: Long = 0

    fun setPanelType(panelType: String) {
        this.panelType = panelType
    }

    fun reportLoadResult(failReason: String) {
        val cost = System.currentTimeMillis() - panelStartTime
        // Cost must fall between 1 ms and 10 minutes; with no start time set, cost equals the
        // current epoch time and is dropped, while a start 2500 ms earlier reports 2500.
        if (panelType.isNotEmpty() && cost in 1..10 * 60 * 1000L) {
            val map = HashMap<String, Any>()
            map["enter_from_page"] = CameraSessionManager.getCurrentSceneType().reportName
            map["effect_type"] = panelType
            map["status"] = if (failReason.isEmpty()) "success" else "fail"
            if (failReason.isNotEmpty()) {
                map["fail_reason"] = failReason
            }
            map["total_time_cost"] = cost
            ReportManager.trackEvent("perf_panel_load_result", map)
        }
        panelStartTime = 0
    }

    fun setPanelStartTime(startTime: Long){
        panelStartTime=startTime
    }
}
