package com.draletro.beauty.decorate

import com.bytedance.corecamera.report.CameraReporter

/**
 * 相机开始统计
 */
object ReportStartRunnable : Runnable {
    /**
     * The start time is set before reportStart so the report can measure from it.
     */
    override fun run() {
        CameraReporter.setStartTime(System.currentTimeMillis())
        CameraReporter.reportStart()
    }
}
