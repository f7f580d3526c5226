/*
 * Sends camera analytics events through EventReporter, keeping the timing and context of the
 * current capture in companion-object state that every caller shares. Callers set start and end
 * times, duration, enterFromPage and mode flags, then call a report method, which turns the time
 * difference into a time_cost string; a negative difference sends nothing. Video-available
 * reporting runs only while isReportEnabled is set, and it then runs and clears one queued task.
 * Launch reporting reads its timings from TimingHolder, and reportLaunchCamera sends launch_camera
 * only after setLaunchEnterFrom or setLaunchCase has given a non-empty source.
 */
package com.bytedance.corecamera.util

import android.text.TextUtils
import com.bytedance.corecamera.camera.basic.helper.CameraMode
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.camera.basic.helper.LaunchReporter
import com.bytedance.util.a.EventReporter
import com.bytedance.util.a.TimingHolder

class CameraReporter : LaunchReporter {

    /**
     * All state lives here, so every CameraReporter instance and every static caller reads and
     * writes the same values.
     */
    companion object ReportSession {
        private val sceneReportNames = mapOf(
            Pair("main_camera", "main"),
            Pair("creator_camera", "looks_create"),
            Pair("publish_camera", "looks_content")
        )

        var isLongVideo = false
        var photoStartTime: Long = 0
        var photoEndTime: Long = 0
        private var launchReported = false
        var videoStartTime: Long = 0
        var videoEndTime: Long = 0
        var readyTime: Long = 0
        var isReportEnabled = false

        /**
         * Replaces enterFromPage in the take-* reports when enterFromPage equals
         * CameraMode.SHOOT_SAME.reportName.
         */
        var shootSameEnterPage: String = ""
            private set

        /**
         * Tag that reportLaunchAvailable sends as action_type and then resets.
         */
        var actionType: String = ""

        var enterFromPage: String = ""

        var isHdTakeMode = false

        /** Whether the flash was on for the picture being taken. */
        var isFlashOn = false
            private set

        fun setFlashOn(flashOn: Boolean) {
            isFlashOn = flashOn
        }

        /**
         * Holds at most one task; post and setPendingTask both overwrite it, and
         * reportAndRunPendingTask runs it and then clears it.
         */
        private var pendingTask: Runnable? = null

        /**
         * Sent as a string in both video-available events; the picture report does not read it.
         */
        var duration = 0

        private var launchEnterFrom: String = ""

        private fun reportTakeVideoAvailable() {
            val params = HashMap<String, Any>()
            // Example: a start of 2000 and an end of 2450 give time_cost "450"; an end of 0 with a
            // positive start gives a negative value, and nothing is sent.
            val timeCost = videoEndTime - videoStartTime
            if (timeCost < 0) return
            // The substitution writes back to enterFromPage, so every later report also sees the
            // shoot-same page.
            if (enterFromPage == CameraMode.SHOOT_SAME.reportName) {
                enterFromPage = shootSameEnterPage
            }
            params["enter_from_page"] = enterFromPage
            params["time_cost"] = timeCost.toString()
            params["duration"] = duration.toString()
            EventReporter.trackEvent("take_video_available", params)
        }

        /**
         * Same as reportTakeVideoAvailable except for the event name.
         */
        private fun reportTakeLongVideoAvailable() {
            val params = HashMap<String, Any>()
            val timeCost = videoEndTime - videoStartTime
            if (timeCost < 0) return
            if (enterFromPage == CameraMode.SHOOT_SAME.reportName) {
                enterFromPage = shootSameEnterPage
            }
            params["enter_from_page"] = enterFromPage
            params["time_cost"] = timeCost.toString()
            params["duration"] = duration.toString()
            EventReporter.trackEvent("take_long_video_available", params)
        }

        /**
         * Uses the photo times and sends HD_take_mode as "true" or "false" in place of duration;
         * unlike the video path, it does not check isReportEnabled.
         */
        fun reportTakePictureAvailable() {
            val params = HashMap<String, Any>()
            val timeCost = photoEndTime - photoStartTime
            if (timeCost < 0) return
            if (enterFromPage == CameraMode.SHOOT_SAME.reportName) {
                enterFromPage = shootSameEnterPage
            }
            params["enter_from_page"] = enterFromPage
            params["time_cost"] = timeCost.toString()
            params["HD_take_mode"] = isHdTakeMode.toString()
            EventReporter.trackEvent("take_picture_available", params)
        }

        /**
         * Queues a task to run once the recorded video is reported available; a later post
         * replaces one still waiting.
         */
        fun post(task: Runnable) {
            pendingTask = task
        }

        /**
         * The pending task runs even when the report returned early on a negative time cost; when
         * reporting is disabled, nothing runs and the task stays queued.
         */
        fun reportAndRunPendingTask() {
            if (!isReportEnabled) return
            if (isLongVideo) {
                reportTakeLongVideoAvailable()
            } else {
                reportTakeVideoAvailable()
            }
            if (pendingTask != null) {
                pendingTask!!.run()
                // Cleared only after run returns, so a task that throws stays queued for the next
                // call.
                pendingTask = null
            }
        }

        /**
         * Reads no companion state; the isLongVideo parameter shadows the companion field of the
         * same name.
         */
        fun reportSaveResult(
            isLongVideo: Boolean,
            isVideo: Boolean,
            outputSize: String,
            totalCost: Long,
            id: String,
            success: Boolean,
            failReason: String,
            videoDuration: Int,
            isReencode: Boolean,
            bitrate: Int
        ) {
            var isHD = false
            if (isVideo) {
                // For video, HD means the effect state reports that its pixel count is exceeded;
                // for pictures, it is the UI state's sensorFocusEnabled value; a missing state
                // counts as not HD.
                isHD = CameraSessionManager.getEffectState()?.isPixelCountExceeded() ?: false
            } else {
                isHD = CameraSessionManager.getCameraUiState()?.sensorFocusEnabled?.value ?: false
            }


            // long_video takes precedence, so isLongVideo with isVideo false still reports
            // long_video, but without the video-only fields.
            var contentType = "picture"
            if (isLongVideo) {
                contentType = "long_video"
            } else if (isVideo) {
                contentType = "video"
            }
            val params = HashMap<String, Any>()
            params["enter_from_page"] = CameraSessionManager.getCurrentSceneType().reportName
            params["content_type"] = contentType
            params["id"] = id
            params["status"] = if (success) "success" else "fail"
            // An empty reason leaves fail_reason out of the event rather than sending it blank.
            failReason.run {
                if (this.isNotEmpty()) {
                    params["fail_reason"] = this
                }
            }
            params["file_resolution"] = outputSize
            if (isVideo) {
                params["bitrate"] = bitrate
                params["video_duration"] = videoDuration
                // is_reencode is sent as 1 or 0, while is_hd below is sent as a Boolean.
                params["is_reencode"] = if (isReencode) 1 else 0
            }
            params["is_hd"] = isHD
            params["total_time_cost"] = totalCost
            EventReporter.trackEvent("perf_save_result", params)
        }

        fun setLaunchReported(launchReported: Boolean) {
            this.launchReported = launchReported
        }

        fun setLaunchEnterFrom(launchEnterFrom: String) {
            this.launchEnterFrom = launchEnterFrom
        }

        /**
         * Nothing is sent unless TimingHolder has a callback, or if the camera-init begin time
         * is later than now.
         */
        fun reportLaunchAvailable(scene: String) {
            val params = HashMap<String, Any>()
            if (TimingHolder.getCallback() != null) {
                val now = System.currentTimeMillis()
                val timeCost = now - TimingHolder.getCameraInitBeginTime()
                if (timeCost < 0) return
                val cameraInitTimeCost = TimingHolder.getCameraInitFinishTime() - TimingHolder.getCameraInitBeginTime()
                val firstFrameTimeCost = now - TimingHolder.getCameraInitFinishTime()
                params["time_cost"] = timeCost.toString()
                params["scene"] = scene
                params["action_type"] = actionType
                // Example: init begin 1000, init finish 1300, now 1800 gives time_cost 800, init 300
                // and first frame 500. The split is omitted unless finish is after begin.
                if (cameraInitTimeCost > 0) {
                    params["camera_init_time_cost"] = cameraInitTimeCost
                    params["camera_first_frame_time_cost"] = firstFrameTimeCost
                }

                EventReporter.trackEvent("launch_camera_available", params)
                // After the first report, later launch reports carry "other" unless a caller sets
                // actionType again.
                actionType = "other"
            }
        }

        /**
         * Alias for setLaunchEnterFrom.
         */
        fun setLaunchCase(mLaunchCase: String) {
            setLaunchEnterFrom(mLaunchCase)
        }

        /**
         * Same effect as post.
         */
        fun setPendingTask(task: Runnable) {
            pendingTask = task
        }

    }

    /**
     * Sends nothing while launchEnterFrom is empty; state and scene pass through unchanged as
     * status and scene.
     */
    override fun reportLaunchCamera(state: String, scene: String) {
        if (!TextUtils.isEmpty(launchEnterFrom)) {
            val params = HashMap<String, Any>()
            params["enter_from"] = launchEnterFrom
            params["scene"] = scene
            params["status"] = state
            EventReporter.trackEvent("launch_camera", params)
        }
    }

    /**
     * Sends the bare event id with no parameters.
     */
    fun reportEvent(eventId: String) {
        EventReporter.trackSimpleEvent(eventId)
    }
}
