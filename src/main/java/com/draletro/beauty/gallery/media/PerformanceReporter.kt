/*
 * Gathers timing marks and frame-rate samples for the gallery editor and sends them as performance
 * events through EventReporter on the TOUTIAO channel. Callers set a start time with a
 * set*StartTime method, and the matching report method then takes the elapsed milliseconds from
 * System.currentTimeMillis(). Page-load and save reports send only when their start time is
 * positive, and they then zero it, so each start yields at most one event. Frame rates build up
 * through recordFps until resetFps, and reportEditorPreview sends their mean.
 */
package com.draletro.beauty.gallery.media

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.report2.ReportChannel
import org.json.JSONObject
import java.util.HashMap

object PerformanceReporter {

    /**
     * -1 means no start has been set. After a page-load or save report the value is 0, which also
     * fails the positive check.
     */
    private var albumLoadStartTime = -1L
    private var pageLoadStartTime = -1L
    private var saveStartTime = -1L

    /**
     * Running sum and count of the samples from recordFps; reportEditorPreview reads them to take
     * the mean.
     */
    private var fpsSum: Double = 0.0
    private var frameCount: Int = 0

    fun recordFps(fps: Double) {
        // A sample is skipped once adding it could push the sum past Double.MAX_VALUE or the count
        // up to Int.MAX_VALUE. The totals then stop growing instead of overflowing.
        if (fpsSum < Double.MAX_VALUE - fps && frameCount < Int.MAX_VALUE - 1) {
            this.fpsSum += fps
            this.frameCount += 1
        }
    }

    fun reportPageLoad(resultSuccess: Boolean, failReason: String, duration: Int, resolution: String, fps: Int, isVideo: Boolean) {
        MethodCollector.i(70625)
        if (pageLoadStartTime > 0) {
            val jsonObject = JSONObject()
            jsonObject.put("media", if (isVideo) "video" else "photo")
            jsonObject.put("status", if (resultSuccess) "success" else "fail")
            jsonObject.put("fail_reason", failReason)
            jsonObject.put("total_time_cost", (System.currentTimeMillis() - pageLoadStartTime).toString())
            jsonObject.put("resolution", resolution)
            // Duration and fps apply only to videos. Photo events carry only media, status,
            // reason, time and resolution.
            if (isVideo) {
                jsonObject.put("file_duration", duration.toString())
                jsonObject.put("file_fps", fps.toString())
            }
            EventReporter.reportJsonEvent("pef_edit_page_load_result", jsonObject, ReportChannel.TOUTIAO)
        }
        // The start is cleared whether or not an event was sent, so a repeat call without a new
        // setPageLoadStartTime is ignored.
        pageLoadStartTime = 0
        MethodCollector.o(70625)
    }

    fun reportSaveResult(isVideo: Boolean, resultSuccess: Boolean, failReason: String, duration: Int, fps: Int, bitrate: Int, effectInfo: Map<String, String>, resolution: String) {
        MethodCollector.i(70627)
        if (saveStartTime > 0) {
            val jsonObject = JSONObject()
            jsonObject.put("media", if (isVideo) "video" else "photo")
            jsonObject.put("status", if (resultSuccess) "success" else "fail")
            jsonObject.put("fail_reason", failReason)
            jsonObject.put("file_resolution", resolution)
            jsonObject.put("total_time_cost", (System.currentTimeMillis() - saveStartTime).toString())
            if (isVideo) {
                jsonObject.put("file_duration", duration.toString())
                jsonObject.put("file_fps", fps.toString())
                jsonObject.put("bitrate", bitrate.toString())
            }
            // Effect entries go in at the top level, so a key that matches a field above, such as
            // status, replaces that field.
            for (key in effectInfo.keys) {
                jsonObject.put(key, effectInfo[key])
            }
            EventReporter.reportJsonEvent("perf_edit_save_result", jsonObject, ReportChannel.TOUTIAO)
        }
        saveStartTime = 0
        MethodCollector.o(70627)
    }

    fun resetFps() {
        fpsSum = 0.0
        frameCount = 0
    }

    fun setSaveStartTime(time: Long) {
        saveStartTime = time
    }

    fun setAlbumLoadStartTime(time: Long) {
        albumLoadStartTime = time
    }

    fun setPageLoadStartTime(time: Long) {
        pageLoadStartTime = time
    }

    fun reportAlbumLoad(resultSuccess: Boolean, failReason: String) {
        MethodCollector.i(70624)
        val jsonObject = HashMap<String, Any>()
        jsonObject["status"] = if (resultSuccess) "success" else "fail"
        jsonObject["fail_reason"] = failReason
        // Unlike the other reports, this one has no positive-start check and does not clear its
        // start, so repeated calls all measure from the same set time. The cost goes in as a Long
        // rather than a string.
        jsonObject["total_time_cost"] = System.currentTimeMillis() - albumLoadStartTime
        EventReporter.reportHashMapEvent("perf_album_load_result", jsonObject, ReportChannel.TOUTIAO)
        MethodCollector.o(70624)
    }

    fun reportEditorPreview(resolution: String, effectInfo: Map<String, String>) {
        MethodCollector.i(70626)
        val jsonObject = JSONObject()
        // The mean of the recorded samples is truncated: 90.0 over 3 frames gives "30". With no
        // samples, 0.0/0 is NaN, which toInt() turns into 0.
        jsonObject.put("editor_preview_fps", (fpsSum / frameCount).toInt().toString())
        jsonObject.put("resolution", resolution)
        for (key in effectInfo.keys) {
            jsonObject.put(key, effectInfo[key])
        }
        EventReporter.reportJsonEvent("perf_editor_preview", jsonObject, ReportChannel.TOUTIAO)
        MethodCollector.o(70626)
    }
}
