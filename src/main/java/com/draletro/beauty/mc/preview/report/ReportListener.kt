package com.draletro.beauty.mc.preview.report

import com.draletro.beauty.report.looks.ExtraReporter
import com.ss.android.vesdk.model.VERecordPerformanceData
import org.json.JSONObject

/**
 * Callbacks the preview uses to report camera, recording and filter events. Durations and
 * timestamps are passed through as given.
 */
interface ReportListener {
    fun reportBeautyLevel(level: Float)

    fun reportPerformance(data: VERecordPerformanceData?)

    fun reportSubsection(subsection: Int, duration: Int)

    fun reportCameraEvent(duration: Int)

    fun reportModeChange(oldMode: Int)

    fun reportFlashChange(twiceMode: Int)

    /**
     * Returns the filter report for the current shot instead of sending it.
     */
    fun collectFilterReport(): ExtraReporter

    fun reportStartRecord()

    fun reportTakeLongVideo()

    fun reportDeleteLongVideo()

    fun removeLastLongVideoDuration()

    fun clearLongVideoDuration()

    fun reportStopRecord()

    /**
     * Reports a finished take; an empty failReason (the default) reports it as a success.
     */
    fun reportTakeResult(isLongVideo: Boolean, isVideo: Boolean, failReason: String = "")

    fun reportRecordState(isStart: Boolean, result: String, msg: String)

    fun reportRecordStart(timestamp: Long)

    fun reportRecordPause(timestamp: Long)

    fun reportRecordResume(timestamp: Long)

    fun reportSavePicture(cost: Long): JSONObject

    fun reportRecordStop(timestamp: Long)

    fun reportSwitchCamera(status: Boolean)

    fun reportTakePicOrVideo(mode: Int)

    fun addLongVideoDuration(duration: Int)

    fun reportZoom(mode: Int)

    fun reportFilterChange(filterName: String)

    /**
     * How the capture was started ("click_icon", "click_volumn"); the first one after
     * reportStartRecord is kept.
     */
    fun reportStickerChange(captureWay: String)

    /**
     * The frame rate read from the last recorded segment's file (sent as "video_file_fps").
     * Ignored by default.
     */
    fun setVideoFileFps(fps: Int) {}

    /**
     * False when the last segment came back with neither a video nor an audio path. Ignored by
     * default.
     */
    fun setAudioEnabled(enabled: Boolean) {}

}
