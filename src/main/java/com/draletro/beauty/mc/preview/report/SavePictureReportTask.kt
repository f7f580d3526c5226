package com.draletro.beauty.mc.preview.report

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.shootsamecamera.ShootSameCameraConstants
import org.json.JSONObject

/**
 * Sends the save-picture event and, in the shoot-same scene, the search save event.
 */
internal class SavePictureReportTask(private val params: JSONObject) : Runnable {

    override fun run() {
        MethodCollector.i(87570)
        EventReporter.report("picture_save_picture", params)
        ShootSameCameraConstants.reportSearchAction(false)
        MethodCollector.o(87570)
    }
}
