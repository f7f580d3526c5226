/*
 * Runs the shutter button for long-video recording made of several segments, on top of
 * ShutterBase. bindFragment creates a ShutterBtnController and registers shutterListener with it.
 * Its callbacks start, pause, resume, undo and finish segments through cameraApiController, and
 * they pass each finished segment to bridgeController. Recording length is 15000, or the selected
 * music's duration when that is shorter. lastClickTime is stamped when recording starts, resumes
 * or restarts, and tryStopRecording ignores stops within one second of it. A pause that arrives
 * while the camera still records sets backgroundRecording, and handleResult later routes that
 * result to composition and a posted shutter reset.
 */
package com.draletro.beauty.publishcamera.longvideo

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.model.CaptureResult
import com.bytedance.corecamera.util.CameraReporter
import com.lorsavia.lite.creator.preview.CreatorConfig
import com.lorsavia.liteinternational.R
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.mc.preview.base.PreviewStageController
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.shutter.module.ShutterButton
import com.draletro.beauty.mc.preview.shutter.module.base.ShutterBase
import com.draletro.beauty.mc.preview.shutter.module.main.ShutterBtnController
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.draletro.beauty.uiwidget.widget.ConfirmDialog
import javax.inject.Inject

/**
 * 长视频拍摄模式自定义按钮Module
 */
class LongVideoShutterModule @Inject constructor() : ShutterBase() {

    /**
     * Latest value from onDurationChanged; onVideoSegment reports it with the segment count.
     */
    var recordDurationSeconds = 0
    var lastClickTime: Long = 0  // 记录上次点击时间

    @Inject
    lateinit var cameraTypeController: CameraTypeController
    @Inject
    lateinit var previewStageController: PreviewStageController
    @Inject
    lateinit var sideBarController: SideBarController
    @Inject
    lateinit var musicController: MusicPanel
    @Inject
    lateinit var filterPanelController: FilterPanelController

    private var longVideoDialog: ConfirmDialog? = null  // 退出拍摄前的确认弹窗
    /**
     * Set only by onStop and read only in getRecordDuration.
     */
    private var stopRequested = false

    /**
     * Casts shutterBtnController on every access, so bindFragment must have assigned a
     * ShutterBtnController before any member that goes through this property runs.
     */
    val mainShutterController
        get() = (shutterBtnController as ShutterBtnController)

    /**
     * Creates the controller over rootView and registers the base's buttonListener together with
     * this module's shutterListener, which drives the recording flow.
     */
    override fun bindFragment(fragment: Fragment, rootView: View) {
        shutterBtnController = ShutterBtnController(rootView, 0, cameraApiController)
        mainShutterController.bindShutterListeners(buttonListener, shutterListener)
    }

    /**
     * Picks one of three paths. Other camera types go to the base handler. A long-video result
     * that arrives after recording stopped ends the record on the shutter controller. A result
     * that arrives while recording continues is handled below.
     */
    override fun handleResult(result: CaptureResult) {
        if (cameraTypeController.isLongVideoType()) {
            // Background recording: the result is saved here, not passed to the shutter
            // controller, and the flag is cleared after resetShutter is posted.
            if (cameraApiController.isRecording) {
                bridgeController.onVideoComposeFinish(result)
                // Posting runs resetShutter on the main looper after this callback has returned, not
                // inline.
                Handler(Looper.getMainLooper()).post {
                    resetShutter()
                }
                backgroundRecording = false
            } else {
                shutterBtnController?.onRecordEnd(result)
            }
        } else {
            super.handleResult(result)
        }
    }

    /**
     * Stops recording instead of capturing and brings the grid back: the same steps as
     * tryStopRecording, but without the one-second guard.
     */
    override fun onCaptureStart() {
        cameraApiController.stopRecord()
        mainShutterController.stopRecording()
        settingController.setGridVisible(true)
    }

    override fun onReady() {}

    override fun getRecordDuration(): Int {
        // Once onStop() has been called, the duration is always 0; nothing in this class
        // clears stopRequested again.
        if (stopRequested) return 0
        // Example: selected music of 12000 returns 12000; music of 20000, or no music, returns
        // 15000.
        if (musicController.hasSelectedMusic()) {
            val duration = musicController.getMusicDuration()
            if (duration <= 15000) {
                return duration
            }
        }
        return 15000
    }

    // 已选音乐且不超过15秒时按音乐时长录制
    override fun getMaxDuration(): Int {
        // Same cap as getRecordDuration but ignores stopRequested; onRecordStart passes this value
        // to resetRecordUi.
        if (musicController.hasSelectedMusic()) {
            val duration = musicController.getMusicDuration()
            if (duration <= 15000) {
                return duration
            }
        }
        return 15000
    }

    /**
     * Disables up-clicks on the shutter and drops any restoreRunnable still queued on uiHandler.
     */
    override fun onPause() {
        shutterBtnController?.setUpClickEnabled(false)
        uiHandler.removeCallbacks(restoreRunnable)
    }

    /**
     * Re-enables up-clicks; any queued restoreRunnable is dropped here as well.
     */
    override fun onPauseStop() {
        shutterBtnController?.setUpClickEnabled(true)
        uiHandler.removeCallbacks(restoreRunnable)
    }

    /**
     * After the base hides the shutter, the main controller is made visible again and pressed, so
     * the button stays on screen in this mode.
     */
    override fun hideShutter() {
        super.hideShutter()
        mainShutterController.setVisibility(View.VISIBLE)
        mainShutterController.pressShutterButton()
    }

    override fun onRecordStart() {
        super.onRecordStart()
        if (cameraTypeController.isLongVideoType()) {
            // The button is hidden and the time indicator shown only when segments already exist;
            // the !! requires a bound controller.
            if (shutterBtnController!!.hasRecordSegments()) {
                mainShutterController.setVisibility(View.GONE)
                mainShutterController.revealTimeIndicator()
            }
        }
    }

    override fun stopRecording() {
        super.stopRecording()
        // Shows the button again after onRecordStart set it GONE.
        mainShutterController.setVisibility(View.VISIBLE)
    }

    override fun onFilterChanged(index: Int) {
        super.onFilterChanged(index)
        // Once the filter panel is no longer active, the shutter button is released.
        if (!filterPanelController.isFilterActive) {
            releaseShutterButton()
        }
    }

    override fun onRecordRestart() {
        super.onRecordRestart()
        // Restamping opens a new one-second window in which tryStopRecording refuses to stop.
        lastClickTime = System.currentTimeMillis()
    }

    // 距上次点击不足1秒时不处理
    override fun tryStopRecording(): Boolean {
        // Example: lastClickTime 10000 and now 10600 give 600, which is below 1000, so the method
        // returns false and recording goes on; at 11000 the difference reaches 1000 and recording
        // stops.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return false
        }
        cameraApiController.stopRecord()
        mainShutterController.stopRecording()
        settingController.setGridVisible(true)
        return true
    }

    override fun resetShutter() {
        // The null check lets resetShutter run before bindFragment; record views are cleared
        // before the base reset.
        if (shutterBtnController != null) {
            (shutterBtnController as ShutterBtnController).clearRecordViews()
        }
        super.resetShutter()
    }

    override fun pressShutterButton() {
        mainShutterController.pressShutterButton()
    }

    override fun isShutterBusy(): Boolean {
        // While this is true, onRecordResume returns without starting a recording.
        return mainShutterController.isLongVideoRunning
    }

    override fun releaseShutterButton() {
        mainShutterController.releaseShutterButton()
    }

    override fun isUpClickEnabled(): Boolean {
        return mainShutterController.isUpClickEnabled
    }

    override fun onStop() {
        // Only sets the flag; no recording is stopped here.
        stopRequested = true
    }

    /**
     * Returns true only when a dialog is shown, which needs long-video type and recorded segments
     * on the controller; otherwise it returns false and creates nothing.
     */
    override fun showCancelDialog(context: Context): Boolean {
        if (cameraTypeController.isLongVideoType()) {
            if (shutterBtnController!!.hasRecordSegments()) {
                // Cancelling the previous dialog before replacing the reference keeps at most one
                // of this module's dialogs open.
                longVideoDialog?.cancel()
                longVideoDialog = ConfirmDialog(context)
                longVideoDialog!!.setContent(context.getString(R.string.str_long_video_cancel_record))
                longVideoDialog!!.setConfirmText(context.getString(R.string.str_ok))
                longVideoDialog!!.setCancelClickListener(
                    CancelRecordListener(
                        longVideoDialog!!,
                        this,
                        context
                    )
                )
                longVideoDialog!!.setConfirmClickListener(QuitRecordListener(longVideoDialog!!, this, context))
                // Outside touches do not close it, so one button must be chosen: cancel only
                // closes the dialog, while confirm quits through QuitRecordListener.
                longVideoDialog!!.setCanceledOnTouchOutside(false)
                longVideoDialog!!.show()
                return true
            }
        }
        return false
    }

    override fun removeListener() {
        mainShutterController.removeListener()
    }

    override fun setAlpha(alpha: Float) {
        shutterBtnController?.setAlpha(alpha)
    }

    /**
     * Receives the shutter controller's events for each stage of a segmented recording.
     */
    private val shutterListener: ShutterButton.LongVideoEventListener = object : ShutterButton.LongVideoEventListener {
        // Fills duration and layout heights into the segment result before handing it to
        // bridgeController.
        override fun onVideoSegment(result: CaptureResult) {
            settingController.setGridVisible(false)
            // lastStyleId carries the controller's record duration here.
            result.lastStyleId = shutterBtnController!!.getRecordDuration()
            result.topH = cameraBgController.getCameraBgTopH()
            result.bottomH = cameraBgController.getCameraBgBottomH()
            result.previewH = cameraBgController.getCameraViewHeight()
            // Audio reporting is switched off only when both the video and audio paths are empty.
            if (result.videoPath.isEmpty() && result.audioPath.isEmpty()) {
                reportController.setAudioEnabled(false)
            }
            bridgeController.onVideoComposeFinish(result)
            // The camera-enabled flag follows the front-facing UI state and is false when that
            // state or its value is null.
            cameraApiController.setCameraEnabled(
                CameraSessionManager.getCameraUiState()?.frontFacingValue?.value ?: false)
            mainShutterController.clearRecording()
            reportController.reportSubsection(mainShutterController.segmentCount, recordDurationSeconds)
        }

        // Stamps the video start time for CameraReporter; the decorate button, filter panel hiding
        // and grid hiding happen only when the camera is not already recording.
        override fun onRecordSwitch() {
            CameraReporter.videoStartTime = System.currentTimeMillis()
            if (!cameraApiController.isRecording) {
                mainShutterController.showDecorateButton()
                filterPanelController.onPanelHide()
                settingController.setGridVisible(false)
            }
            // The side bar's sound flag is used when AppSettings.needShowSideBar() is true, and
            // the settings flag otherwise; if that flag is on, camera sound is turned off.
            if (if (AppSettings.needShowSideBar()
                ) sideBarController.isSoundEnabled else settingController.isSoundEnabled()
            ) {
                cameraApiController.setSoundEnabled(false)
            }
        }

        override fun onRecordStart() {
            reportController.reportStickerChange("click_icon")
            reportController.reportStartRecord()
            // On failure the start is reported as failed and the controller is reset with 1002,
            // returning before the UI reset and the click stamp.
            if (!cameraApiController.startRecord()) {
                reportController.reportRecordState(true, "fail", "start record failed")
                shutterBtnController!!.reset(1002)
                return
            }
            // The click time is stamped after recording starts, so tryStopRecording ignores cancels
            // in the first second.
            shutterBtnController!!.resetRecordUi(getMaxDuration())
            lastClickTime = System.currentTimeMillis()
        }

        override fun onRecordPause() {
            // If the camera already stopped, recording UI is torn down and the camera re-enabled;
            // otherwise backgroundRecording marks the result handleResult will receive later.
            if (!cameraApiController.isRecording) {
                cameraApiController.stopRecord()
                mainShutterController.stopRecording()
                settingController.setGridVisible(true)
                cameraApiController.setCameraEnabled(
                    CameraSessionManager.getCameraUiState()?.frontFacingValue?.value ?: false)
            } else {
                backgroundRecording = true
            }
            // Runs on both paths, so the camera is told to stop either way.
            cameraApiController.stopRecord()
            // Music preview resumes while paused; onRecordResume stops it again.
            musicController.onPreviewStart()
            CreatorConfig.reportEnterMode("long_video")
        }

        override fun onRecordResume() {
            // Ignored while the shutter is busy or when startRecord fails; only a successful start
            // cancels progress, stamps the click time and stops music preview.
            if (isShutterBusy()) {
                return
            }
            reportController.reportStickerChange("click_icon")
            if (!cameraApiController.startRecord()) {
                return
            }
            shutterBtnController?.cancelRecordProgress()
            lastClickTime = System.currentTimeMillis()
            musicController.onPreviewStop()
        }

        override fun onRecordUndo() {
            // Only shows the recall state; the segment is deleted in onRecordCancel.
            mainShutterController.showRecallState()
        }

        override fun onRecordCancel() {
            reportController.reportDeleteLongVideo()
            mainShutterController.deleteLastSegment()
            // When no segments remain, or no controller is bound, record views are cleared and the
            // preview UI is restored.
            if (shutterBtnController == null || !shutterBtnController!!.hasRecordSegments()) {
                mainShutterController.clearRecordViews()
                commonMcController.showAllViews()
                commonMcController.enablePreview()
                settingController.setGridVisible(false)
            }
            // Runs in every case, so the reported durations drop the last entry along with the
            // deleted segment.
            reportController.removeLastLongVideoDuration()
        }

        override fun onRecordFinish() {
            settingController.setGridVisible(true)
            mainShutterController.showRecordControls()
        }

        override fun onRecordStop() {
            filterPanelController.onPanelShow()
        }

        override fun hasRecordSegments(): Boolean {
            // Answers with the controller's isRecordLongEnough flag.
            return mainShutterController.isRecordLongEnough
        }

        override fun onDurationChanged(durationSeconds: Int) {
            // Stored for the reportSubsection call in onVideoSegment.
            recordDurationSeconds = durationSeconds
        }
    }
}
