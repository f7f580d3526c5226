/*
 * Gathers camera state for telemetry and turns it into analytics events. The state covers preview
 * size, a chain of capture timestamps, video and import settings, and free-form extra entries.
 * Most reports build a string-keyed map and hand it to reportEvent, which posts it from an IO
 * coroutine. appendReportParams instead reports on the caller's thread and also copies its values
 * into the caller's JSONObject. A single delayed task and a callback can be parked here, and
 * runPendingTasks flushes them together.
 */
package com.bytedance.strategy.telemetry

import android.os.Build

import com.bytedance.strategy.corecamera.CameraSize
import com.bytedance.strategy.corecamera.HdCaptureStrategy
import com.bytedance.strategy.corecamera.PreviewFpsRecorder
import com.bytedance.util.a.EventReporter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

import java.util.concurrent.ConcurrentHashMap

object CameraSizeHolder {
    /** Runs the wrapped task at most once. */
    class OnceRunnable(private val task: Runnable) : Runnable {
        @Volatile
        private var hasRun: Boolean = false

        @Synchronized
        override fun run() {
            if (hasRun) {
                return
            }
            task.run()
            hasRun = true
        }
    }

    private const val TAKE_VIDEO = "tech_take_video"
    private const val IMPORT_PICTURE = "tech_import_picture"
    private const val HD_PREVIEW = "tech_hd_preview"
    var isTaskRunning = false
    var isWhiteModel = false
    var takePictureTime = 0L
    var drawFrameTime = 0L
    /**
     * Written only through setCameraFrameTime, which can also copy it into drawFrameTime.
     */
    var cameraFrameTime = 0L
        private set
    var frameShowTime = 0L

    private var pendingCallback: Runnable? = null
    private var pendingTask: OnceRunnable? = null
    /**
     * Resolved on the first read of romVersionString, which happens inside appendReportParams.
     */
    private val cameraInfo by lazy { RomHelper.getRomInfo() }
    private var previewWidth = 0
    private var previewHeight = 0
    private var videoRatio = ""
    private var resourceType = ""
    private var previewSizeLabel = ""
    /**
     * appendReportParams copies this map for each report. Entries stay across reports until they
     * are overwritten.
     */
    private val extraInfo = ConcurrentHashMap<String, Any>()
    private val romVersionString: String
        get() = cameraInfo.name + "-" + cameraInfo.version
    var screenRotation: Int = 0

    fun addExtraInfo(info: Map<String, String>) {
        extraInfo.putAll(info)
    }

    fun reportEvent(event: String, info: HashMap<String, Any>) {
        // Posting on an IO coroutine lets callers return at once, before the event is tracked.
        GlobalScope.launch(Dispatchers.IO) {
            EventReporter.trackEvent(event, info)
            sendEvent(event, info)
        }
    }

    fun createPreviewConfig() = CameraSize(previewWidth, previewHeight)

    fun scheduleTask(runnable: Runnable, delayMillis: Long) {
        // Each scheduled coroutine runs the task it was scheduled with after its own delay.
        val task = OnceRunnable(runnable)
        // Only the newest task is parked here. A task it replaces still runs when its own delay
        // ends.
        pendingTask = task

        GlobalScope.launch(Dispatchers.IO) {
            delay(delayMillis)
            task.run()
        }
    }

    fun runPendingTasks() {
        // Runs the parked task now. Because it is a OnceRunnable, its delayed coroutine later
        // finds it already run and does nothing.
        pendingTask?.run()
        pendingTask = null
        isTaskRunning = false
        // The callback runs only after isTaskRunning has been cleared.
        pendingCallback?.run()
        pendingCallback = null
    }

    fun appendReportParams(params: JSONObject) {
        val paramsCopy = HashMap(extraInfo)
        paramsCopy["android_rom"] = romVersionString
        paramsCopy["android_api_level"] = Build.VERSION.SDK_INT.toString()
        paramsCopy["white_or_black_model"] = HdCaptureStrategy.getWhiteOrBlack()
        paramsCopy["hd_switch_status"] = HdCaptureStrategy.getSwitchStatus().name.lowercase()
        // Each stage time is the difference between neighbouring timestamps. For example, take
        // 1000, camera 1150, draw 1200 and show 1260 report 150, 50 and 60.
        paramsCopy["get_camera_frame_time"] = (cameraFrameTime - takePictureTime).toString()
        paramsCopy["draw_frame_time"] = (drawFrameTime - cameraFrameTime).toString()
        paramsCopy["frame_to_show_time"] = (frameShowTime - drawFrameTime).toString()
        // trackEvent gets its own copy, separate from the map that sendEvent and the JSONObject
        // loop read.
        EventReporter.trackEvent("tech_take_picture", HashMap(paramsCopy))
        sendEvent("tech_take_picture", paramsCopy)
        for ((key, value) in paramsCopy) {
            params.put(key, value)
        }
    }

    fun setCameraFrameTime(value: Long, isDrawFromCamera: Boolean = true) {
        cameraFrameTime = value
        // With no separate draw step, drawFrameTime equals cameraFrameTime, so the reported
        // draw_frame_time is 0.
        if (!isDrawFromCamera) {
            drawFrameTime = cameraFrameTime
        }
    }

    fun reportUpOrDownTrigger(upOrDown: String, isWhite: String) {
        reportEvent("hd_preview_up_or_down_trigger",
            hashMapOf("is_up" to upOrDown, "is_white" to isWhite))
    }

    fun sendEvent(event: String, params: Map<*, *>) {
    }

    fun reportPreviewStrategyStatus(isOpen: Boolean, isWhite: String) {
        reportEvent("hd_preview_strategy_status",
            hashMapOf("is_hd" to isOpen.toString(), "is_white" to isWhite))
    }

    /** Feeds the measured preview fps to the HD preview strategy. */
    fun updateFps(fps: Int) {
        PreviewFpsRecorder.onFpsUpdate(fps)
    }

    /** Whether the picture being taken has a style or filter on; sent with the take-picture report. */
    fun setUseEffect(hasEffect: Boolean) {
        extraInfo["use_effect"] = hasEffect
    }

    fun setVideoRatio(string: String) {
        videoRatio = string
    }

    fun setResourceType(resType: String) {
        resourceType = resType
    }

    fun setPendingCallback(runnable: Runnable) {
        pendingCallback = runnable
    }

    fun setPreviewSize(width: Int, height: Int) {
        previewWidth = width
        previewHeight=height
    }

    fun setPreviewSize(is1080p: Boolean) {
        val sizeLabel = if (is1080p) "1080p" else "720p"
        // previewSizeLabel starts empty, so the first call always reports. Later calls report only
        // when the size switches between 720p and 1080p.
        if (previewSizeLabel != sizeLabel) {
            previewSizeLabel = sizeLabel
            reportEvent(HD_PREVIEW, hashMapOf("preview_size" to previewSizeLabel))
        }
    }

    fun reportImportPicture(isFullscreen: Boolean, isInside: Boolean) {
        val params = HashMap<String, Any>()
        // Uses whatever type setResourceType last stored, or an empty string if it was never
        // called.
        params["type"] = resourceType
        params["is_forbid"] = isFullscreen.toString()
        params["is_success"] = isInside.toString()
        reportEvent(IMPORT_PICTURE, params)
    }

    /**
     * isInside fills isLongVideo and isFullscreen fills record_success. video_ratio comes from
     * setVideoRatio.
     */
    fun reportTakeVideo(isInside: Boolean, isFullscreen: Boolean = true) {
        val params = hashMapOf<String, Any>(
            "isLongVideo" to isInside.toString(),
            "video_ratio" to videoRatio,
            "video_max_size" to "",
            "record_success" to isFullscreen.toString()
        )
        reportEvent(TAKE_VIDEO, params)
    }
}
