package com.draletro.beauty.decorate

import com.bytedance.corecamera.util.CameraReporter

/**
 * 相机开始统计
 */
object ReportStartRunnable : Runnable {
    /**
     * The end time is set before the report so the video counts as available from this moment.
     */
    override fun run() {
        CameraReporter.videoEndTime = System.currentTimeMillis()
        CameraReporter.reportAndRunPendingTask()
    }
}
