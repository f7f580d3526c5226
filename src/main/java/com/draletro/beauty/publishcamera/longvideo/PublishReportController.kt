/*
 * Adapts the preview report controller for long-video recording. While the camera type is long
 * video, a take is reported as take_long_video with music, creator and create-source params, and
 * the segment count goes up by one. In that mode the base take-video report is skipped.
 * reportSubsection sends take_long_video_finish with the subsection and the total of all recorded
 * durations in seconds.
 */
package com.draletro.beauty.publishcamera.longvideo

import com.lorsavia.lite.creator.preview.CreatorReporter
import com.draletro.beauty.audio.AudioReporter
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.report.ReportController
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.shootsamecamera.style.data.LooksSourceHelper
import javax.inject.Inject
import org.json.JSONObject

class PublishReportController @Inject constructor() : ReportController() {
    @Inject
    lateinit var cameraTypeController: CameraTypeController

    @Inject
    lateinit var musicController: MusicPanel

    override fun reportSubsection(subsection: Int, duration: Int) {
        val params = buildReportParams(2)
        params.put("subsection", subsection)
        params.put("duration", getDurationSeconds())
        AudioReporter.putMusicOnOff(params, musicController.hasSelectedMusic())
        CreatorReporter.appendCreatorParams(params)
        LooksSourceHelper.putCreateSource(params)
        EventReporter.reportJsonEvent("take_long_video_finish", params)
    }

    /**
     * Sums getDurations and truncates to whole seconds by integer division. For example, durations
     * 1500 and 2700 sum to 4200, which gives 4; an empty list gives 0.
     */
    private fun getDurationSeconds(): Int {
        var totalDuration = 0
        for (duration in getDurations()) {
            totalDuration += duration
        }
        return totalDuration / 1000
    }

    override fun reportTakeVideo(params: JSONObject) {
        // Outside long-video mode the base report runs unchanged. In long-video mode nothing is
        // sent here, because reportTakeLongVideo covers that case.
        if (!cameraTypeController.isLongVideoType()) {
            super.reportTakeVideo(params)
        }
    }

    override fun reportTakeLongVideo() {
        if (cameraTypeController.isLongVideoType()) {
            val params = buildReportParams(2)
            AudioReporter.putMusicOnOff(params, musicController.hasSelectedMusic())
            CreatorReporter.appendCreatorParams(params)
            LooksSourceHelper.putCreateSource(params)
            EventReporter.reportJsonEvent("take_long_video", params)
            reportTakeResult(isLongVideo = true, isVideo = true)
            setSegmentCount(getSegmentCount() + 1)
        }
    }
}
