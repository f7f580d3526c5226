/*
 * Drives the shutter for a shoot-same, segmented long-video capture screen on top of
 * BaseCaptureController. bindView installs a ShootSameSettingShutterHolder as shutterHolder and
 * registers longVideoListener on it, so shutter events flow from the holder through the listener
 * into the camera API, settings, filter, music and report controllers. Callbacks share
 * recordDurationSeconds, lastShutterTime and the inherited backgroundRecording flag, which decides
 * whether a finished result is handed on directly or through the holder. bindView must run before
 * any member that reads settingShutterHolder or dereferences shutterHolder with !!. When music is
 * selected, its duration becomes the recording limit.
 */
package com.draletro.beauty.shootsamecamera.controller

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.model.CaptureResult
import com.bytedance.corecamera.util.CameraReporter
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.draletro.beauty.CreatorInfoManager
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.mc.preview.business.BusinessController
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.draletro.beauty.operation.OperationLifecycle
import com.draletro.beauty.shootsamecamera.shutter.ShootSameShutterButton
import com.draletro.beauty.uiwidget.widget.ConfirmDialog
import javax.inject.Inject

/**
 * Built through a no-argument injected constructor; the six lateinit controllers below are
 * field-injected, and reading any of them before injection throws
 * UninitializedPropertyAccessException.
 */
class ShootSameCaptureController @Inject constructor() : BaseCaptureController() {
    /**
     * Latest progress in seconds from onProgressChanged; onStateChanged reports it together with
     * the holder's segment count.
     */
    var recordDurationSeconds = 0
    /**
     * Wall-clock millis of the last successful start, resume or restart; tryStopRecording measures
     * against it, and the initial 0 never blocks the first stop.
     */
    var lastShutterTime: Long = 0
    /**
     * Holds only the most recent cancel dialog; showCancelDialog cancels an earlier one before
     * replacing it.
     */
    private var cancelDialog: ConfirmDialog? = null
    @Inject
    lateinit var cameraTypeController: CameraTypeController
    @Inject
    lateinit var sideBarController: SideBarController
    @Inject
    lateinit var musicController: MusicPanel
    @Inject
    lateinit var filterPanelController: FilterPanelController
    @Inject
    lateinit var businessFilterController: BusinessController
    @Inject
    lateinit var operationController: OperationLifecycle

    /**
     * Receives the long-video shutter events from the holder; bindView registers it next to the
     * inherited shutterListener.
     */
    private val longVideoListener = object : ShootSameShutterButton.ShutterListener {
        override fun onFinishRecord() {
            // Every method here brackets its body with MethodCollector.i and o using one number,
            // calling o before each return so the pair always closes.
            MethodCollector.i(90566)
            CameraReporter.readyTime = System.currentTimeMillis()
            // Save-state, filter panel and grid changes happen only outside background recording;
            // the sound step below runs either way.
            if (!backgroundRecording) {
                settingShutterHolder.showDecorateSaveState()
                filterPanelController.onPanelHide()
                settingController.setGridVisible(false)
            }
            // The sound setting comes from the sidebar when AppSettings shows it, else from the
            // setting controller; if it is on, camera sound is switched off at finish.
            val soundEnabled = if (AppSettings.needShowSideBar())
                sideBarController.isSoundEnabled else settingController.isSoundEnabled()
            if (soundEnabled) {
                cameraApiController.setSoundEnabled(false)
            }
            MethodCollector.o(90566)
        }

        override fun onStartRecord() {
            MethodCollector.i(90567)
            reportController.reportStickerChange("click_icon")
            // A failed start reports the failure and resets the holder with 1002 instead of
            // starting progress; on success progress is capped by maxRecordDuration.
            if (!cameraApiController.startRecord()) {
                reportController.reportRecordState(true, "fail", "start record failed")
                shutterHolder!!.reset(1002)
            } else {
                shutterHolder!!.startOrResumeRecord(maxRecordDuration)
                lastShutterTime = System.currentTimeMillis()
            }
            MethodCollector.o(90567)
        }

        override fun onPauseRecord() {
            MethodCollector.i(90568)
            // In the foreground a pause stops the camera, clears effects, puts the holder in its
            // paused state and shows the grid; a null UI state or front-facing value is passed to
            // setCameraEnabled as false.
            if (!backgroundRecording) {
                cameraApiController.stopRecord()
                businessFilterController.onEffectCleared()
                settingShutterHolder.pauseVideoRecording()
                settingController.setGridVisible(true)
                cameraApiController.setCameraEnabled(CameraSessionManager.getCameraUiState()?.frontFacingValue?.value
                        ?: false)
            } else {
                // While recording in the background the setting-shutter preparation is skipped and capture
                // is locked instead; onCaptureResult unlocks it.
                backgroundRecording = true
            }
            cameraApiController.stopRecord()
            // Music preview restarts on pause and is stopped again by onResumeRecord.
            musicController.onPreviewStart()
            MethodCollector.o(90568)
        }

        override fun onResumeRecord() {
            MethodCollector.i(90569)
            // A resume is ignored while isRecording is true and when the camera refuses to start;
            // in both cases the holder, lastShutterTime and music stay unchanged.
            if (isRecording()) {
                MethodCollector.o(90569)
                return
            }
            reportController.reportStickerChange("click_icon")
            if (!cameraApiController.startRecord()) {
                MethodCollector.o(90569)
                return
            }

            shutterHolder?.resumeRecord()
            lastShutterTime = System.currentTimeMillis()
            musicController.onPreviewStop()
            MethodCollector.o(90569)
        }

        override fun onCancelRecord() {
            MethodCollector.i(90570)
            // Cancel only delegates to the holder's recallLastSegment; no camera call is made
            // here.
            settingShutterHolder.recallLastSegment()
            MethodCollector.o(90570)
        }

        // The result is tagged with the holder's lastStyleId and the filter panel's capture mode
        // before bridgeController receives it, so those fields must be set first.
        override fun onStateChanged(result: CaptureResult) {
            MethodCollector.i(90571)
            settingController.setGridVisible(false)
            result.lastStyleId = shutterHolder!!.lastStyleId
            result.mode = filterPanelController.getCaptureMode()
            bridgeController.onVideoComposeFinish(result)
            cameraApiController.setCameraEnabled(CameraSessionManager.getCameraUiState()?.frontFacingValue?.value
                    ?: false)
            settingShutterHolder.stopVideoRecording()
            // Uses the progress last stored by onProgressChanged, so a missed update reports the
            // earlier value.
            reportController.reportSubsection(settingShutterHolder.getSegmentCount(), recordDurationSeconds)
            MethodCollector.o(90571)
        }

        override fun onRecallRecord() {
            MethodCollector.i(90572)
            reportController.reportStopRecord()
            settingShutterHolder.showRecordTime()
            // When no segments remain after a recall the settings return to their initial state;
            // the != true check treats a null shutterHolder as having none.
            if (shutterHolder?.hasRecordedSegments() != true) {
                settingShutterHolder.resetToInitialState()
                settingController.hideSettings()
                settingController.enableSettingControls()
                settingController.setGridVisible(false)
            }
            CreatorInfoManager.updateRecording(true, false)
            reportController.reportTakeLongVideo()
            MethodCollector.o(90572)
        }

        override fun onStopRecord() {
            MethodCollector.i(90573)
            settingController.setGridVisible(true)
            settingShutterHolder.showRecallState()
            MethodCollector.o(90573)
        }

        // Pausing is allowed exactly when the holder reports the record duration reached; the
        // result is returned unchanged.
        override fun canPauseRecord(): Boolean {
            MethodCollector.i(90565)
            val isBusy = settingShutterHolder.isRecordDurationReached()
            MethodCollector.o(90565)
            return isBusy
        }

        override fun onProgressChanged(durationSeconds: Int) {
            MethodCollector.i(90564)
            recordDurationSeconds = durationSeconds
            MethodCollector.o(90564)
        }
    }

    /**
     * Casts shutterHolder to the shoot-same holder on each access; bindView is what assigns a
     * holder of that type.
     */
    val settingShutterHolder: ShootSameSettingShutterHolder
        get() {
            MethodCollector.i(90539)
            // This cast fails if shutterHolder is unset or of another type; onViewCreated
            // must run before any use of this property.
            val controller = shutterHolder as ShootSameSettingShutterHolder
            MethodCollector.o(90539)
            return controller
        }

    override fun bindView(fragment: Fragment, view: View) {
        MethodCollector.i(90540)
        // The holder is assigned before setShutterListeners so the settingShutterHolder cast two
        // lines below succeeds.
        shutterHolder = ShootSameSettingShutterHolder(view, 0, cameraApiController, settingController)
        shutterButton = view.findViewById(R.id.btn_shutter)
        // Both listeners are registered on the same holder, so it can report to either.
        settingShutterHolder.setShutterListeners(shutterListener, longVideoListener)
        MethodCollector.o(90540)
    }


    override fun enableShutterClick() {
        MethodCollector.i(90541)
        // This sets the shutter's click flag while disableShutterClick clears it; both remove the
        // pending enableClickRunnable so it cannot fire later.
        shutterHolder?.setShutterClickable(true)
        uiHandler.removeCallbacks(enableClickRunnable)
        MethodCollector.o(90541)
    }

    override fun disableShutterClick() {
        MethodCollector.i(90542)
        shutterHolder?.setShutterClickable(false)
        uiHandler.removeCallbacks(enableClickRunnable)
        MethodCollector.o(90542)
    }

    override fun setAlpha(alpha: Float) {
        MethodCollector.i(90543)
        shutterHolder?.setAlpha(alpha)
        MethodCollector.o(90543)
    }

    /**
     * After the base hide, the record time is hidden and the setting shutter shown, so the setting
     * shutter stays visible.
     */
    override fun hideShutter() {
        MethodCollector.i(90544)
        super.hideShutter()
        settingShutterHolder.setRecordTimeVisible(false)
        settingShutterHolder.showSettingShutter()
        MethodCollector.o(90544)
    }

    override fun onRecordStart() {
        MethodCollector.i(90545)
        super.onRecordStart()
        // The record time is shown only while recording in shoot-same mode; the !! throws if
        // onViewCreated has not run.
        if (cameraTypeController.isLongVideoType()
                && shutterHolder!!.hasRecordedSegments()) {
            settingShutterHolder.setRecordTimeVisible(true)
            settingShutterHolder.updateBottomMargins()
        }
        MethodCollector.o(90545)
    }


    /**
     * After each filter change the setting shutter is hidden whenever the filter panel reports no
     * active filter.
     */
    override fun onFilterChanged(mode: Int) {
        MethodCollector.i(90546)
        super.onFilterChanged(mode)
        if (!filterPanelController.isFilterActive) {
            hideButton()
        }
        MethodCollector.o(90546)
    }

    /**
     * Each start hides the record time; onRecordStart shows it again when segments exist.
     */
    override fun onStart() {
        MethodCollector.i(90547)
        super.onStart()
        settingShutterHolder.setRecordTimeVisible(false)
        MethodCollector.o(90547)
    }


    override fun onRecordRestart() {
        MethodCollector.i(90548)
        super.onRecordRestart()
        // A restart counts as a shutter action, so tryStopRecording refuses stops for the next
        // second.
        lastShutterTime = System.currentTimeMillis()
        MethodCollector.o(90548)
    }

    override fun tryStopRecording(): Boolean {
        MethodCollector.i(90549)
        // Back presses within a second of the last shutter action are not handled here
        if (System.currentTimeMillis() - lastShutterTime < 1000L) {
            // Example: 600 ms after a start the difference 600 is under 1000, so false is returned
            // and nothing is stopped.
            MethodCollector.o(90549)
            return false
        } else {
            // Otherwise the stop matches onCaptureStart: camera stopped, holder paused, grid
            // shown, and true signals that the stop happened.
            cameraApiController.stopRecord()
            settingShutterHolder.pauseVideoRecording()
            settingController.setGridVisible(true)
            MethodCollector.o(90549)
            return true
        }
    }

    override fun onCameraResult(result: CaptureResult) {
        MethodCollector.i(90550)
        // Only long-video results take the shoot-same path; every other camera type uses the base
        // handling.
        if (cameraTypeController.isLongVideoType()) {
            // While recording in the background, the result goes straight to businessController; otherwise
            // the shutter button controller receives it.
            if (backgroundRecording) {
                bridgeController.onVideoComposeFinish(result)
                // The reset is posted to the main looper so it runs on the UI thread after this
                // callback, while backgroundRecording is cleared at once so the next result goes
                // through the holder.
                Handler(Looper.getMainLooper()).post {
                    MethodCollector.i(90561)
                    resetShutter()
                    MethodCollector.o(90561)
                }
                backgroundRecording = false
            } else {
                shutterHolder?.onRecordEnd(result)
            }
        } else {
            super.onCameraResult(result)
        }
        MethodCollector.o(90550)
    }

    /**
     * A capture start ends recording into the paused state with the same steps as
     * tryStopRecording, without the one-second check.
     */
    override fun onCaptureStart() {
        MethodCollector.i(90551)
        cameraApiController.stopRecord()
        settingShutterHolder.pauseVideoRecording()
        settingController.setGridVisible(true)
        MethodCollector.o(90551)
    }

    override fun resetShutter() {
        MethodCollector.i(90552)
        // The shoot-same reset runs first, only when a holder exists, then the base reset.
        if (shutterHolder != null) {
            (shutterHolder as ShootSameSettingShutterHolder).resetToInitialState()
        }

        super.resetShutter()
        MethodCollector.o(90552)
    }

    override fun showCancelDialog(context: Context): Boolean {
        MethodCollector.i(90553)
        // The dialog appears only for long video with recorded segments; false means nothing was
        // shown.
        if (cameraTypeController.isLongVideoType()
                && shutterHolder!!.hasRecordedSegments()) {
            if (cancelDialog != null) {
                cancelDialog!!.cancel()
            }

            cancelDialog = ConfirmDialog(context)
            val dialog = cancelDialog!!
            dialog.setContent(context.getString(R.string.str_long_video_cancel_record))
            dialog.setConfirmText(context.getString(R.string.str_ok))
            // Cancelling only closes the dialog; confirming also cancels the countdown, resets the
            // shutter and restores the setting controls.
            dialog.setCancelClickListener(CancelRecordListener(dialog, this, context))
            dialog.setConfirmClickListener(ConfirmRecordListener(dialog, this, context))
            // Touches outside do not dismiss it, so one of the two buttons must close it.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            MethodCollector.o(90553)
            return true
        } else {
            MethodCollector.o(90553)
            return false
        }
    }

    override fun showButton() {
        MethodCollector.i(90554)
        settingShutterHolder.showSettingShutter()
        MethodCollector.o(90554)
    }

    override fun isRecording(): Boolean {
        MethodCollector.i(90555)
        // Recording state is read from whether the setting shutter's progress ring is full, not
        // from the camera.
        val isRecording = settingShutterHolder.isRingComplete()
        MethodCollector.o(90555)
        return isRecording
    }

    override fun hideButton() {
        MethodCollector.i(90556)
        settingShutterHolder.hideSettingShutter()
        MethodCollector.o(90556)
    }

    /**
     * Busy here means the setting shutter is paused.
     */
    override fun isBusy(): Boolean {
        MethodCollector.i(90557)
        val isPaused = settingShutterHolder.isSettingShutterPaused()
        MethodCollector.o(90557)
        return isPaused
    }

    /**
     * Music length replaces the base limit whenever music is selected; getMaxDuration applies the
     * same rule, so both must change together. Example: with music of duration 15 selected, both
     * return 15 whatever the base value is.
     */
    override val maxRecordDuration: Int
        get() {
            MethodCollector.i(90558)
            val recordDuration: Int = if (musicController.hasSelectedMusic()) {
                musicController.getMusicDuration()
            } else {
                super.maxRecordDuration
            }

            MethodCollector.o(90558)
            return recordDuration
        }

    override fun getMaxDuration(): Int {
        MethodCollector.i(90559)
        val recordLimit: Int = if (musicController.hasSelectedMusic()) {
            musicController.getMusicDuration()
        } else {
            super.getMaxDuration()
        }

        MethodCollector.o(90559)
        return recordLimit
    }

    /**
     * Keeps the controller and context but only cancels the dialog.
     */
    private class CancelRecordListener(
        private val dialog: ConfirmDialog,
        private val controller: ShootSameCaptureController,
        private val context: Context
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, which: Int) {
            MethodCollector.i(90562)
            dialog.cancel()
            MethodCollector.o(90562)
        }
    }

    /**
     * Runs the cancel steps on the controller that created it, then closes the dialog.
     */
    private class ConfirmRecordListener(
        private val dialog: ConfirmDialog,
        private val controller: ShootSameCaptureController,
        private val context: Context
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, which: Int) {
            MethodCollector.i(90563)
            controller.cameraApiController.cancelCountdown()
            controller.resetShutter()
            controller.settingController.enableSettingControls()
            controller.settingController.hideSettings()
            dialog.cancel()
            MethodCollector.o(90563)
        }
    }
}
