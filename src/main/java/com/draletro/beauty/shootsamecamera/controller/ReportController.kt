/*
 * Sends shoot-same camera capture analytics, adding long-video segment tracking and music details
 * to the base report controller. Segment durations live in the base class list from getDurations.
 * addLongVideoDuration fills that list, removeLastLongVideoDuration and clearLongVideoDuration
 * trim it, and reportSubsection sums it. Each long-video report builds a JSON payload from
 * buildReportParams, adds music, creator, side bar and source fields, then passes it to
 * EventReporter. addMusicInfo also updates the shared original and transfer flags in
 * EffectIndexTracker, so reports change that state.
 */
package com.draletro.beauty.shootsamecamera.controller

import com.draletro.beauty.audio.AudioReporter
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.report2.ReportConfig
import com.draletro.beauty.report.music.EffectIndexTracker
import com.draletro.beauty.shootsame.ShootSameReporter
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.panel.module.style.anchor.StyleMusicManager
import com.draletro.beauty.mc.preview.report.ReportController as BaseReportController
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.draletro.beauty.shootsamecamera.ShootSameCameraConstants
import com.draletro.beauty.shootsamecamera.style.data.LooksSourceHelper
import com.lorsavia.lite.creator.preview.CreatorReporter
import com.lm.components.log.Logger
import javax.inject.Inject
import org.json.JSONObject

/**
 * 拍同款controller
 */
class ReportController @Inject constructor() : BaseReportController() {
    private var TAG = "ReportController"

    @Inject
    lateinit var cameraTypeController: CameraTypeController
    @Inject
    lateinit var sideBarController: SideBarController
    @Inject
    lateinit var musicController: MusicPanel

    private var isLongVideoRecording = false

    /**
     * Adds fields for the selected music to params and copies the original and transfer flags into
     * EffectIndexTracker; with no selected music it changes nothing. The original-music branch
     * depends on callers having put is_music_looks into params first.
     */
    private fun addMusicInfo(params: JSONObject) {
        val music = musicController.getSelectedMusic()
        val isMusicLooks = params.optString("is_music_looks") ?: "0"
        music?.let {
            params.put("music_duration", it.duration / 1000)

            // Music counts as cut when the trimmed span is shorter than the whole track, e.g.
            // duration 30000, trimIn 0, trimOut 15000 gives 15000 < 30000, so 1.
            val isMusicCut = if (it.trimOut - it.trimIn < it.duration) 1 else 0
            params.put("is_music_cut", isMusicCut)

            params.put("music_import_way", it.way)

            if (isMusicLooks == "1" && !musicController.isMusicDisabled()) {
                // Only this one fixed id is reported as original music. Every other track is
                // non-original, and both branches clear the transfer flag before the checks below
                // may set it.
                if (it.id == 12345678910) {
                    params.put("is_original_music", "1")
                    EffectIndexTracker.setOriginalMusicFlag("1")
                    EffectIndexTracker.setTransferMusicFlag("")
                } else {
                    params.put("is_original_music", "0")
                    EffectIndexTracker.setOriginalMusicFlag("0")
                    EffectIndexTracker.setTransferMusicFlag("")
                }
            }

            val styleMusicInfoPair = StyleMusicManager.peekMusic()
            // This runs after the original-music branch, so a match with the style's selected
            // music overrides it: transfer becomes 1 and original is forced back to 0.
            styleMusicInfoPair?.let { pair->
                if (it.id == pair.getSelectedMusic()?.id) {
                    params.put("is_transfer_music", "1")
                    EffectIndexTracker.setTransferMusicFlag("1")
                    EffectIndexTracker.setOriginalMusicFlag("0")
                }
            }

            // Transfer is reported as 0 only when anchor data exists but no style music pair is
            // queued; with neither, is_transfer_music is left absent.
            if (ReportConfig.hasAnchorData() && styleMusicInfoPair == null) {
                params.put("is_transfer_music", "0")
                EffectIndexTracker.setTransferMusicFlag("0")
            }
        }
    }

    /**
     * Sums every recorded segment duration and divides by 1000 with integer truncation, e.g. 1500
     * + 2600 = 4100 gives 4.
     */
    private fun getLongVideoDurationSum(): Int {
        var sum = 0
        for (duration in getDurations()) {
            sum += duration
        }
        Logger.i(TAG, "getLongVideoDurationSum:sum = $sum")
        return sum / 1000
    }

    override fun addLongVideoDuration(duration: Int) {
        if (cameraTypeController.isLongVideoType()) {
            getDurations().add(duration)
        }
        Logger.i(TAG, "addLongVideoDuration:$duration")
    }

    override fun clearLongVideoDuration() {
        getDurations().clear()
        Logger.i(TAG, "clearLongVideoDuration:clear")
    }

    /**
     * Drops the newest segment so the summed duration follows an undone take; an empty list is
     * left as is.
     */
    override fun removeLastLongVideoDuration() {
        if (getDurations().size > 0) {
            getDurations().removeAt(getDurations().size - 1)
        }
        Logger.i(TAG, "removeLastLongVideoDuration:remove")
    }

    /**
     * Reports one finished long-video segment, then raises the segment count by one; outside
     * long-video mode nothing is reported or counted.
     */
    override fun reportTakeLongVideo() {
        if (!cameraTypeController.isLongVideoType()) {
            return
        }

        val params = buildReportParams(2)
        AudioReporter.putMusicOnOff(params, musicController.hasSelectedMusic())
        CreatorReporter.appendCreatorParams(params)
        ShootSameReporter.fillArgusJson(params)
        addMusicInfo(params)
        if (AppSettings.needShowSideBar()) {
            params.put("duration_option", sideBarController.getDurationOption())
        }
        LooksSourceHelper.putCreateSource(params)
        EventReporter.reportJsonEvent("take_long_video", params)

        reportTakeResult(true, true)

        setSegmentCount(getSegmentCount() + 1)
    }

    override fun reportDeleteLongVideo() {
        val map = mutableMapOf<String, String>()
        CreatorReporter.appendCreatorParamsToMap(map)
        EventReporter.reportMapEvent("delete_long_video_finish", map)

        setSegmentCount(getSegmentCount() - 1)
    }

    /**
     * In long-video mode plain video takes are not reported here, because segments go through
     * reportTakeLongVideo; otherwise music fields are added before the base report.
     */
    override fun reportTakeVideo(params: JSONObject) {
        if (!cameraTypeController.isLongVideoType()) {
            addMusicInfo(params)
            super.reportTakeVideo(params)
        }
    }

    override fun reportSubsection(subsection: Int, duration: Int) {
        // The duration field comes from getLongVideoDurationSum, so it reflects only the segments
        // still in the list.
        val params = buildReportParams(2)
        // subsection
        params.put("subsection", subsection)
        // duration
        params.put("duration", getLongVideoDurationSum())
        AudioReporter.putMusicOnOff(params, musicController.hasSelectedMusic())
        CreatorReporter.appendCreatorParams(params)
        params.put("looks_category_id", ShootSameCameraConstants.looksCategoryId())
        params.put("request_id", ShootSameCameraConstants.requestId)
        params.put("author_id", ShootSameCameraConstants.getAuthorId())
        addMusicInfo(params)
        if (AppSettings.needShowSideBar()) {
            params.put("duration_option", sideBarController.getDurationOption())
        }
        LooksSourceHelper.putCreateSource(params)
        EventReporter.reportJsonEvent("take_long_video_finish", params)
    }

}
