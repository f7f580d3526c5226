/*
 * Runs the main camera's shutter button. It builds a ShutterBtnController, attaches either the
 * main or the assist listener pair depending on the current scene, starts and stops long-video
 * recording through cameraApiController, and hands finished segments to bridgeController or
 * assistSceneController. State is shared across calls through lastLongVideoStartTime, which is
 * stamped on each start or restart and checked by tryStopRecording, through recordDurationSeconds,
 * which is pushed by onDurationChanged and read for reports, and through the inherited
 * backgroundRecording flag, which decides whether a stop or a result restores the UI. bindFragment
 * has to run before anything reads mainShutterBtnController, because that getter casts
 * shutterBtnController and the cast fails while the field is null.
 */
package com.draletro.beauty.mc.preview.shutter.module.main

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.model.CaptureResult
import com.bytedance.corecamera.model.RecordStartResult
import com.bytedance.corecamera.scene.RecordConfigListener
import com.bytedance.corecamera.util.CameraReporter
import com.bytedance.corecamera.util.VideoFrameRateReader
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.draletro.beauty.CreatorInfoManager
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.douyinshare.ShareIdManager
import com.draletro.beauty.guidance.GuidanceManager
import com.draletro.beauty.guidance.GuidanceTips
import com.draletro.beauty.mc.preview.assist.AssistSceneController
import com.draletro.beauty.mc.preview.base.PreviewStageController
import com.draletro.beauty.mc.preview.business.BusinessController
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.shutter.module.ShutterButton
import com.draletro.beauty.mc.preview.shutter.module.base.ShutterBase
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.draletro.beauty.mc.preview.viewmodel.MainCameraViewModel
import com.draletro.beauty.operation.OperationLifecycle
import com.draletro.beauty.uiwidget.widget.ConfirmDialog
import com.lm.components.log.Logger
import com.lm.components.threads.ThreadPool
import com.lm.components.threadpool.PoolType
import javax.inject.Inject

/**
 * Built through an empty injected constructor. The controllers below are field-injected, so they
 * can be used only after injection, and viewModel can be used only after bindFragment.
 */
class MainShutterController @Inject constructor() : ShutterBase() {
    @Inject
    lateinit var mainCameraController: PreviewStageController
    /**
     * Holds the System.currentTimeMillis stamp of the latest long-video start or restart. It stays
     * 0 until the first start, so before any recording tryStopRecording always passes its 1000 ms
     * check.
     */
    private var lastLongVideoStartTime: Long = 0
    /**
     * Keeps the last dialog shown so the next showCancelDialog can cancel it before creating a
     * replacement.
     */
    private var longVideoCancelDialog: ConfirmDialog? = null
    /**
     * Holds the last value pushed by either listener's onDurationChanged. onVideoSegment reads it
     * into a local before it submits the background report.
     */
    var recordDurationSeconds = 0

    @Inject
    lateinit var cameraTypeController: CameraTypeController

    @Inject
    lateinit var sideBarController: SideBarController

    @Inject
    lateinit var musicController: MusicPanel

    /**
     * Assigned in bindFragment from the fragment-scoped viewModels delegate.
     */
    lateinit var viewModel: MainCameraViewModel

    @Inject
    lateinit var filterPanelController: FilterPanelController

    @Inject
    lateinit var businessFilterController: BusinessController

    @Inject
    lateinit var assistSceneController: AssistSceneController

    @Inject
    lateinit var operationController: OperationLifecycle

    override fun bindFragment(fragment: Fragment, rootView: View) {
        // Replaces any earlier button controller with one built on rootView. Listeners are bound
        // after this line because mainShutterBtnController casts this field.
        shutterBtnController = ShutterBtnController(rootView, 0, cameraApiController)
        mainShutterBtnController.bindShutterListeners(
            buttonListener,
            mainShutterListener
        )
        viewModel = fragment.viewModels<MainCameraViewModel>().value
        // The observer follows the fragment's lifecycle. On each scene change, the scene
        // "assist_module_scene_main" gets status 1 and the assist listeners, and every other scene
        // gets status 0 and the main listeners. The main pair is also bound once at the start,
        // before any change arrives.
        viewModel.observeSceneChange(fragment, Observer {
            if (it.next == "assist_module_scene_main") {
                mainShutterBtnController.setStatus(1)
                mainShutterBtnController.setVideoEventListeners(
                    assistShutterNormalListener,
                    assistShutterLongListener
                )
            } else {
                mainShutterBtnController.setStatus(0)
                mainShutterBtnController.setVideoEventListeners(
                    buttonListener,
                    mainShutterListener
                )
            }
        })

    }

    /**
     * Only the long-video camera type is handled here. When recording runs in the background, the
     * result goes to bridgeController and the shutter reset is queued. Otherwise the shutter
     * button receives onRecordEnd. Every other camera type goes to the base handling.
     */
    override fun handleResult(result: CaptureResult) {
        if (cameraTypeController.isLongVideoType()) {
            if (backgroundRecording) {
                bridgeController.onVideoComposeFinish(result)
                // The reset is posted to the main looper instead of being called inline, so it
                // runs after this method returns. By then backgroundRecording has already been set
                // back to false on the next line.
                Handler(Looper.getMainLooper()).post {
                    resetShutter()
                }
                backgroundRecording = false
            } else {
                shutterBtnController?.onRecordEnd(result)
            }
        } else
            super.handleResult(result)
    }

    /**
     * Reports the start and then asks the camera to record with the given speed level and facing,
     * passing true as the third argument. On failure it reports "fail", resets the button with
     * 1002 and returns false. On success it sets up the recording UI with MAX_DURATION and stamps
     * the start time used by tryStopRecording.
     */
    override fun startLongVideo(recordSpeedLevel: Int, isFrontCamera: Boolean): Boolean {
        reportController.reportStickerChange("click_icon")
        reportController.reportStartRecord()

        if (!cameraApiController.startRecordWithMode(
                recordSpeedLevel,
                isFrontCamera,
                true
            )
        ) {
            reportController.reportRecordState(true, "fail", "start record failed")
            shutterBtnController!!.reset(1002)
            return false
        }
        shutterBtnController!!.resetRecordUi(MAX_DURATION)
        lastLongVideoStartTime = System.currentTimeMillis()
        return true
    }

    /**
     * Stops recording with a listener that triggers stopRecordingAndCombine on the UI thread only
     * when the capture result reports success. A failed result changes nothing in the UI. Preview
     * music restarts straight away without waiting for that callback, and the method returns true
     * whatever the outcome.
     */
    override fun triggerLongVideoNoPauseFinish(isSoundEnable: Boolean): Boolean {
        Logger.d("ShutterController", "triggerLongVideoRecordForNoPauseFinish")
        cameraApiController.stopRecord(object : RecordConfigListener {
            override fun onRecordConfigChanged(captureResult: CaptureResult) {
                if (captureResult.success) {
                    UiThreadUtils.post {
                        mainShutterBtnController.stopRecordingAndCombine()
                    }
                }
            }

            override fun onRecordStateChanged(recordStartResult: RecordStartResult) {
            }
        }, isSoundEnable)
        musicController.onPreviewStart()
        return true
    }

    /**
     * Runs the same three steps as tryStopRecording, but skips the minimum-duration check.
     */
    override fun onCaptureStart() {
        cameraApiController.stopRecord()
        mainShutterBtnController.stopRecording()
        settingController.setGridVisible(true)
    }

    /**
     * Turns off up-clicks and drops any pending restoreRunnable. onPauseStop undoes the first of
     * these.
     */
    override fun onPause() {
        shutterBtnController?.setUpClickEnabled(false)
        uiHandler.removeCallbacks(restoreRunnable)
    }

    /**
     * Guidance is cleared after the base resume logic has run.
     */
    override fun onResume() {
        super.onResume()
        GuidanceManager.clearGuidance()
        GuidanceTips.hideAll()
    }

    /**
     * Mirrors onResume, so guidance and tips are cleared on both resume and stop.
     */
    override fun onStop() {
        super.onStop()
        GuidanceManager.clearGuidance()
        GuidanceTips.hideAll()
    }

    /**
     * Makes the shutter visible again after onRecordStart has hidden it with GONE during a running
     * long video.
     */
    override fun stopRecording() {
        super.stopRecording()
        mainShutterBtnController.setVisibility(View.VISIBLE)
    }

    /**
     * After the base hide logic, the main shutter is left VISIBLE and put into its pressed state.
     */
    override fun hideShutter() {
        super.hideShutter()
        mainShutterBtnController.setVisibility(View.VISIBLE)
        mainShutterBtnController.pressShutterButton()
    }

    /**
     * The shutter is hidden only for the long-video camera type while a long video is actually
     * running, and the time indicator is shown in its place. stopRecording makes the shutter
     * visible again.
     */
    override fun onRecordStart() {
        super.onRecordStart()
        if (cameraTypeController.isLongVideoType() && shutterBtnController!!.isLongVideoRunning) {
            mainShutterBtnController.setVisibility(View.GONE)
            mainShutterBtnController.revealTimeIndicator()
        }
    }

    /**
     * Restamps the start time so the 1000 ms minimum in tryStopRecording counts from the restart.
     */
    override fun onRecordRestart() {
        super.onRecordRestart()
        lastLongVideoStartTime = System.currentTimeMillis()
    }

    /**
     * Refuses to stop within 1000 ms of the last start or restart and returns false without
     * stopping anything. For example, a start at 10000 and a call at 10600 gives 600 < 1000, so
     * the result is false. A call at 11000 gives 1000, which is not below 1000, so recording
     * stops.
     */
    override fun tryStopRecording(): Boolean {
        if (System.currentTimeMillis() - lastLongVideoStartTime < 1000) { //长视频太短
            return false
        }
        cameraApiController.stopRecord()
        mainShutterBtnController.stopRecording()
        settingController.setGridVisible(true)
        return true
    }

    override fun isAssistMode(): Boolean {
        return assistSceneController.isAssistActive()
    }

    /**
     * Record views are cleared first, behind an explicit null check because the
     * mainShutterBtnController getter would throw. The base reset comes next, and the main shot is
     * reported visible last.
     */
    override fun resetShutter() {
        if (shutterBtnController != null)
            (shutterBtnController as ShutterBtnController).clearRecordViews()
        super.resetShutter()
        operationController.onMainShotVisible()
    }

    override fun pressShutterButton() {
        mainShutterBtnController.pressShutterButton()
    }

    /**
     * Counts as busy exactly while the button reports a running long video.
     */
    override fun isShutterBusy(): Boolean {
        return mainShutterBtnController.isLongVideoRunning
    }

    override fun releaseShutterButton() {
        mainShutterBtnController.releaseShutterButton()
    }

    override fun isUpClickEnabled(): Boolean {
        return mainShutterBtnController.isUpClickEnabled
    }

    /**
     * The counterpart of onPause: it turns up-clicks back on, and it also removes the pending
     * restoreRunnable.
     */
    override fun onPauseStop() {
        shutterBtnController?.setUpClickEnabled(true)
        uiHandler.removeCallbacks(restoreRunnable)
    }

    /**
     * When music is selected, the music's duration becomes the limit.
     * mainShutterListener.onRecordStart passes this value to resetRecordUi, while startLongVideo
     * uses MAX_DURATION.
     */
    override fun getRecordDuration(): Int {
        return if (musicController.hasSelectedMusic()) musicController.getMusicDuration() else super.getRecordDuration()
    }

    override fun getMaxDuration(): Int {
        return super.getMaxDuration()
    }

    /**
     * The cast is repeated on every access, so it throws if shutterBtnController is null or holds
     * a different subtype.
     */
    val mainShutterBtnController: ShutterBtnController
        get() = shutterBtnController as ShutterBtnController

    /**
     * Returns false and shows nothing unless the camera type is long video and a long video is
     * running. Otherwise it cancels any previous dialog, shows a new one that an outside touch
     * cannot dismiss, and returns true at once, before the user chooses.
     */
    override fun showCancelDialog(context: Context): Boolean {
        if (cameraTypeController.isLongVideoType()
            && shutterBtnController!!.isLongVideoRunning
        ) {
            longVideoCancelDialog?.cancel()
            longVideoCancelDialog = ConfirmDialog(context)
            longVideoCancelDialog!!.run {
                setContent(context.getString(R.string.str_long_video_cancel_record))
                setConfirmText(context.getString(R.string.str_ok))
                // The cancel button only closes the dialog and leaves the recording untouched.
                setCancelClickListener(DialogInterface.OnClickListener { _, _ ->
                    cancel()
                })
                // Confirming discards the recording. It cancels the countdown, resets the shutter
                // before preview and views are re-enabled, restores the side bar according to the
                // setting, clears share data and marks the creator info as not recording.
                setConfirmClickListener(DialogInterface.OnClickListener { _, _ ->
                    cameraApiController.cancelCountdown()
                    resetShutter()
                    commonMcController.enablePreview()
                    commonMcController.showViews()
                    if (AppSettings.needShowSideBar())
                        sideBarController.showSideBar()
                    else
                        sideBarController.hideSideBar()
                    cancel()
                    ShareIdManager.clearShareDataList()
                    CreatorInfoManager.updateRecording(showCreatorText = true, isRecording = false)
                })
                setCanceledOnTouchOutside(false)
                show()
            }
            return true
        }
        return false
    }

    /**
     * Overrides the stamp that tryStopRecording checks. For example, setting it to 0 makes the
     * elapsed time far larger than 1000, so the next stop goes through.
     */
    fun setLastLongVideoStartTime(lastLongVideoStartTime: Long) {
        this.lastLongVideoStartTime = lastLongVideoStartTime
    }

    override fun onFilterChanged(index: Int) {
        super.onFilterChanged(index)
        // The shutter button is released again only when no filter is active after the change.
        if (!filterPanelController.isFilterActive) {
            releaseShutterButton()
        }
    }

    override fun removeListener() {
        mainShutterBtnController.removeListener()
    }

    override fun setAlpha(alpha: Float) {
        // Null-safe, so calling it before bindFragment does nothing.
        shutterBtnController?.setAlpha(alpha)
    }

    /**
     * The event pair for every scene except the assist one. onRecordStart begins recording,
     * onRecordPause starts recording again when it is stopped, onRecordUndo stops it, and
     * onVideoSegment receives each result and forwards it to bridgeController.
     */
    val mainShutterListener = object : ShutterButton.LongVideoEventListener {
        override fun onVideoSegment(captureResult: CaptureResult) {
            settingController.setGridVisible(false)
            // Before the result leaves, the button's recorded duration is stored in lastStyleId
            // and the filter panel's capture mode is attached.
            captureResult.lastStyleId = shutterBtnController!!.getRecordDuration()
            captureResult.mode = filterPanelController.getCaptureMode()
            // Audio is reported as disabled only when both the video path and the audio path are
            // empty. If only one is empty, the audio setting stays as it is.
            if (captureResult.videoPath.isEmpty() && captureResult.audioPath.isEmpty()) {
                reportController.setAudioEnabled(false)
            }
            bridgeController.onVideoComposeFinish(captureResult)
            // The camera is re-enabled with the current front-facing value, which falls back to
            // false when the UI state or its value is null.
            cameraApiController.setCameraEnabled(
                CameraSessionManager.getCameraUiState()?.frontFacingValue?.value ?: false)
            mainShutterBtnController.clearRecording()

            // Reading the FPS touches the video file, so it runs on the IO pool; the segment count
            // and recordDurationSeconds are taken here, before the task is submitted.
            val segmentCount = mainShutterBtnController.segmentCount
            val durationSeconds = recordDurationSeconds
            ThreadPool.submit(Runnable {
                reportController.setVideoFileFps(
                    VideoFrameRateReader.readFps(captureResult.videoPath))
                reportController.reportSubsection(segmentCount, durationSeconds)
            }, "read fps and update event", PoolType.IO)

        }

        // Does the same as startLongVideo, except it uses the plain startRecord and sizes the UI
        // with getRecordDuration instead of MAX_DURATION. The failure path is identical.
        override fun onRecordStart() {
            Logger.d("ShutterController", "onLongVideoActionStart")
            reportController.reportStickerChange("click_icon")
            reportController.reportStartRecord()

            if (!cameraApiController.startRecord()) {
                reportController.reportRecordState(true, "fail", "start record failed")
                shutterBtnController!!.reset(1002)
                return
            }
            shutterBtnController!!.resetRecordUi(getRecordDuration())
            lastLongVideoStartTime = System.currentTimeMillis()
        }

        override fun onRecordUndo() {
            Logger.d("ShutterController", "onLongVideoActionPause")
            // The full stop and UI restore run unless the long video records on in the background
            // (backgroundRecording, across a camera type switch), which only keeps that flag. Both
            // paths then finish the long video and restart preview music.
            if (!backgroundRecording) {
                cameraApiController.stopRecord()
                businessFilterController.onEffectCleared()
                mainShutterBtnController.stopRecording()
                settingController.setGridVisible(true)
                cameraApiController.setCameraEnabled(
                CameraSessionManager.getCameraUiState()?.frontFacingValue?.value ?: false)
            } else {
                backgroundRecording = true
            }
            // Runs after either branch, so both paths end by stopping the recording and starting
            // preview music.
            cameraApiController.stopRecord()
            musicController.onPreviewStart()
        }

        // Returns early when the camera is already recording. If startRecord fails, it returns
        // without changing the progress, the stamp or the music. On success it cancels the record
        // progress, restamps the start and stops preview music, which onRecordUndo starts again.
        override fun onRecordPause() {
            Logger.d("ShutterController", "onLongVideoActionRestart")
            if (cameraApiController.isRecording) return
            reportController.reportStickerChange("click_icon")
            if (!cameraApiController.startRecord()) {
                return
            }
            shutterBtnController?.cancelRecordProgress()
            lastLongVideoStartTime = System.currentTimeMillis()
            musicController.onPreviewStop()
        }

        override fun onRecordResume() {
            mainShutterBtnController.showRecallState()
        }

        override fun onRecordStop() {
            // Removes only the most recent segment through the button controller.
            mainShutterBtnController.deleteLastSegment()
        }

        // Always reports the stop and shows the time indicator. The full UI restore runs when no
        // long video is running, and a null controller also counts as not running because the
        // check is != true.
        override fun onRecordCancel() {
            reportController.reportStopRecord()
            mainShutterBtnController.setTimeIndicatorShown(true)
            if (shutterBtnController?.isLongVideoRunning != true) {
                mainShutterBtnController.clearRecordViews()
                commonMcController.showViews()
                commonMcController.enablePreview()
                settingController.setGridVisible(false)
                operationController.onMainShotVisible()
            }

            // report
            reportController.reportTakeLongVideo()
            // 是否展示侧边栏
            if (AppSettings.needShowSideBar()) {
                // This check needs the value to be exactly false, so a null controller keeps the
                // side bar hidden even though the restore branch above treated null as not
                // running.
                if (shutterBtnController?.isLongVideoRunning == false) {
                    sideBarController.showSideBar()
                }
            } else sideBarController.hideSideBar()

            CreatorInfoManager.updateRecording(showCreatorText = true, isRecording = false)
        }

        override fun onRecordFinish() {
            settingController.setGridVisible(true)
            mainShutterBtnController.showRecordControls()
        }

        override fun hasRecordSegments(): Boolean {
            // "Has segments" here means the button reports the recording is long enough.
            return mainShutterBtnController.isRecordLongEnough
        }

        override fun onRecordSwitch() {
            Logger.d("ShutterController", "onStartCombine")
            CameraReporter.readyTime = System.currentTimeMillis()
            // The combine UI is shown only when not recording in the background; the sound check
            // below still runs either way.
            if (!backgroundRecording) { //没有在录制
                mainShutterBtnController.showDecorateButton()
                filterPanelController.onPanelHide()
                settingController.setGridVisible(false)
            }
            // The sound flag comes from the side bar when the side bar setting is on, and from
            // settingController otherwise. Camera sound is turned off only when that flag is true.
            // When it is false, nothing is set.
            val isSoundEnable = if (AppSettings.needShowSideBar()) sideBarController.isSoundEnabled else settingController.isSoundEnabled()
            if (isSoundEnable) {
                cameraApiController.setSoundEnabled(false)
            }
        }

        override fun onDurationChanged(durationSeconds: Int) {
            recordDurationSeconds = durationSeconds
        }
    }
    /**
     * Only a click does anything here: it reports the icon click and takes a countdown picture.
     * The start and end callbacks are empty.
     */
    val assistShutterNormalListener: ShutterButton.NormalVideoEventListener = object : ShutterButton.NormalVideoEventListener {
        override fun onNormalStart() {

        }

        override fun onNormalEnd() {

        }

        override fun onNormalClick() {
            Logger.d("ShutterController", "assistShutterNormalListener onTakePicture")
            reportController.reportStickerChange("click_icon")
            cameraApiController.takePictureWithCountdown()
        }

        override fun onNormalPreCheck(): Boolean {
            // Always answers false.
            return false
        }
    }
    /**
     * The event pair for the assist scene. A start goes through startLongVideo and a pause goes
     * through triggerLongVideoNoPauseFinish. Each segment goes to assistSceneController, and the
     * UI is restored straight away instead of waiting for a cancel event. hasRecordSegments always
     * answers true.
     */
    val assistShutterLongListener: ShutterButton.LongVideoEventListener = object : ShutterButton.LongVideoEventListener {
        override fun onVideoSegment(captureResult: CaptureResult) {
            CameraReporter.readyTime = System.currentTimeMillis()

            settingController.setGridVisible(false)
            captureResult.lastStyleId = shutterBtnController!!.getRecordDuration()
            captureResult.mode = filterPanelController.getCaptureMode()
            if (captureResult.videoPath.isEmpty() && captureResult.audioPath.isEmpty()) {
                reportController.setAudioEnabled(false)
            }
            mainShutterBtnController.clearRecording()
            // The shutter is reset before assistSceneController receives the result.
            // clearRecordViews runs again further down, after the views are shown.
            resetShutter()
            assistSceneController.onVideoComposeFinish(captureResult)
            cameraApiController.setCameraEnabled(
                CameraSessionManager.getCameraUiState()?.frontFacingValue?.value ?: false)
            commonMcController.showViews()
            mainShutterBtnController.clearRecordViews()
            commonMcController.enablePreview()

            val segmentCount = mainShutterBtnController.segmentCount
            val durationSeconds = recordDurationSeconds
            ThreadPool.submit(
                Runnable {
                    reportController.setVideoFileFps(
                        VideoFrameRateReader.readFps(captureResult.videoPath))
                    reportController.reportSubsection(
                        segmentCount,
                        durationSeconds
                    )
                }, "read fps and update event", PoolType.IO
            )
        }

        override fun onRecordStart() {
            Logger.d("ShutterController", "onLongVideoActionStart")
            // Sound is always on here, and settingController.getCameraIndex() is passed as the
            // recordSpeedLevel argument.
            startLongVideo(settingController.getCameraIndex(), true)
        }

        override fun onRecordPause() {
            // A pause here finishes the long video with sound enabled instead of pausing it.
            triggerLongVideoNoPauseFinish(true)
        }

        override fun onRecordResume() {
            Logger.d("ShutterController", "onLongVideoActionRestart")
        }

        override fun onRecordStop() {

        }

        override fun onRecordCancel() {

        }

        override fun onRecordFinish() {
        }

        override fun onRecordUndo() {

        }

        override fun hasRecordSegments(): Boolean {
            return true
        }

        override fun onRecordSwitch() {
            Logger.d("ShutterController", "assistShutterLongListener onStartCombine")
            CameraReporter.readyTime = System.currentTimeMillis()
            // Unlike the main listener's onRecordSwitch, this shows the decorate button without
            // checking backgroundRecording, and it leaves the filter panel and the grid as they
            // are.
            mainShutterBtnController.showDecorateButton()
            if (if (AppSettings.needShowSideBar()) sideBarController.isSoundEnabled else settingController.isSoundEnabled()) {
                cameraApiController.setSoundEnabled(false)
            }
        }

        override fun onDurationChanged(durationSeconds: Int) {
            recordDurationSeconds = durationSeconds
        }
    }

    companion object {
        /**
         * 1000 * 60 * 5 gives 300000, which is five minutes when read as milliseconds.
         * startLongVideo passes it to resetRecordUi.
         */
        private const val MAX_DURATION = 1000 * 60 * 5
    }
}
