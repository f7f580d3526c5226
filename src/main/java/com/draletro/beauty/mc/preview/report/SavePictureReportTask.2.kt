package com.draletro.beauty.mc.preview.report

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.datareport.manager.EventReporter
import org.json.JSONObject

/**
 * Sends the picture_save_picture event with the given parameters when run on the pool.
 */
internal class SavePictureReportTask(private val params: JSONObject) : Runnable {

    override fun run() {
        MethodCollector.i(87601)
        EventReporter.report("picture_save_picture", params)
        MethodCollector.o(87601)
    }
}
