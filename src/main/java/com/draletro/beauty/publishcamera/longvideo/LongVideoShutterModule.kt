package com.draletro.beauty.publishcamera.longvideo

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.model.CaptureResult
import com.bytedance.corecamera.report.CameraReporter
import com.lorsavia.lite.creator.preview.CreatorConfig
import com.lorsavia.liteinternational.R
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.mc.preview.base.PreviewStageController
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.shutter.module.ShutterButton
import com.draletro.beauty.mc.preview.shutter.module.main.ShutterModule
import com.draletro.beauty.mc.preview.shutter.module.main.ShutterBtnController
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.draletro.beauty.uiwidget.widget.ConfirmDialog
import javax.inject.Inject

/**
 * 长视频拍摄模式自定义按钮Module
 */
class LongVideoShutterModule @Inject constructor() : ShutterModule() {

    var shutterAction = 0
    var lastClickTime: Long = 0  // 记录上次点击时间

    @Inject
    lateinit var cameraTypeController: CameraTypeController
    @Inject
    lateinit var previewHelper: PreviewStageController
    @Inject
    lateinit var sideBarController: SideBarController
    @Inject
    lateinit var musicController: MusicPanel
    @Inject
    lateinit var filterPanelController: FilterPanelController

    private var longVideoDialog: ConfirmDialog? = null  // 退出拍摄前的确认弹窗
    private var stopRequested = false

    val mainShutterController
        get() = (shutterBtnController as ShutterBtnController)

    override fun initView(fragment: Fragment, rootView: View) {
        val shutterBtnController = ShutterBtnController(rootView, 0, getPreviewController())
        bindShutterController(shutterBtnController)
        shutterBtnController.setup(getShutterLayout(), shutterListener)
    }

    override fun onRecordResult(result: CaptureResult) {
        if (cameraTypeController.isLongVideoType()) {
            // Background recording: the result is saved here, not passed to the shutter
            // controller, and the flag is cleared after exitRecord is posted.
            if (getCameraBgController().isBgRecording()) {
                getResultController().saveResult(result)
                // Posting runs exitRecord on the main looper after this callback has returned, not
                // inline.
                Handler(Looper.getMainLooper()).post {
                    exitRecord()
                }
                setBgRecording(false)
            } else {
                shutterBtnController?.onRecordResult(result)
            }
        } else {
            super.onRecordResult(result)
        }
    }

    override fun restoreShutterUi() {
        getPreviewController().restorePreview()
        mainShutterController.restoreState()
        getSettingController().setGridVisible(true)
    }

    override fun onPreviewReady() {}

    override fun getRecordDuration(): Int {
        // Once requestStop() has been called, the duration is always 0; nothing in this class
        // clears stopRequested again.
        if (stopRequested) return 0
        if (musicController.hasSelectedMusic()) {
            val duration = musicController.musicDuration.toInt()
            // A selected track of 15000 ms or less sets the length exactly, e.g. 9000 returns
            // 9000, while a 20000 track falls back to the 15000 cap.
            if (duration <= 15000) {
                return duration
            }
        }
        return 15000
    }

    // 已选音乐且不超过15秒时按音乐时长录制
    override fun getMaxDuration(): Int {
        if (musicController.hasSelectedMusic()) {
            val duration = musicController.musicDuration.toInt()
            if (duration <= 15000) {
                return duration
            }
        }
        return 15000
    }

    override fun disableShutter() {
        shutterBtnController?.setDisabled(true)
        // Both disabling and enabling drop any pending task, so a delayed action never fires after
        // the shutter state changes.
        uiHandler.removeCallbacks(getPendingTask())
    }

    override fun enableShutter() {
        shutterBtnController?.setDisabled(false)
        uiHandler.removeCallbacks(getPendingTask())
    }

    override fun onModuleHidden() {
        super.onModuleHidden()
        mainShutterController.setRecordActive(false)
        mainShutterController.hideProgress()
    }

    override fun onModuleShown() {
        super.onModuleShown()
        if (cameraTypeController.isLongVideoType()) {
            // Progress is restored only if segments already exist; with none, the button stays
            // inactive after the module is shown again.
            if (shutterBtnController!!.hasRecordedSegments()) {
                mainShutterController.setRecordActive(true)
                mainShutterController.restoreProgress()
            }
        }
    }

    override fun onCameraStop() {
        super.onCameraStop()
        mainShutterController.setRecordActive(false)
    }

    override fun onFilterChanged(filterPos: Int) {
        super.onFilterChanged(filterPos)
        // The shutter state is not refreshed while the filter panel is open.
        if (!filterPanelController.isPanelShowing()) {
            refreshState()
        }
    }

    override fun onShutterClick() {
        super.onShutterClick()
        lastClickTime = System.currentTimeMillis()
    }

    // 距上次点击不足1秒时不处理
    override fun tryCancelRecord(): Boolean {
        // A cancel within 1000 ms of the last click, start or resume returns false and leaves the
        // UI unchanged.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return false
        }
        getPreviewController().restorePreview()
        mainShutterController.restoreState()
        getSettingController().setGridVisible(true)
        return true
    }

    override fun exitRecord() {
        if (shutterBtnController != null) {
            (shutterBtnController as ShutterBtnController).resetButton()
        }
        super.exitRecord()
    }

    override fun hideProgress() {
        mainShutterController.hideProgress()
    }

    override fun isProcessing(): Boolean {
        return mainShutterController.isProcessing()
    }

    override fun refreshState() {
        mainShutterController.refreshState()
    }

    override fun hasRecordedContent(): Boolean {
        return mainShutterController.hasRecordedContent()
    }

    override fun requestStop() {
        stopRequested = true
    }

    override fun showQuitDialog(context: Context): Boolean {
        if (cameraTypeController.isLongVideoType()) {
            if (shutterBtnController!!.hasRecordedSegments()) {
                // Any earlier dialog is cancelled first, so only one confirm dialog is open at a
                // time.
                longVideoDialog?.cancel()
                longVideoDialog = ConfirmDialog(context)
                longVideoDialog!!.setContentText(context.getString(R.string.str_long_video_cancel_record))
                longVideoDialog!!.setConfirmText(context.getString(R.string.str_ok))
                longVideoDialog!!.setNegativeListener(
                    CancelRecordListener(
                        longVideoDialog!!,
                        this,
                        context
                    )
                )
                longVideoDialog!!.setPositiveListener(QuitRecordListener(longVideoDialog!!, this, context))
                // Touching outside does not dismiss the dialog, so the user has to pick cancel or
                // quit.
                longVideoDialog!!.setCanceledOnTouchOutside(false)
                longVideoDialog!!.show()
                // Returns true only when the dialog was shown, that is in long-video mode with at
                // least one recorded segment.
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

    private val shutterListener: ShutterButton.ShutterListener = object : ShutterButton.ShutterListener {
        override fun onRecordFinish(result: CaptureResult) {
            getSettingController().setGridVisible(false)
            result.updateStyleId(shutterBtnController!!.lastStyleId)
            result.updateBgParams(getCameraBgController().buildBgParams())
            // A result with both the video and the audio path empty marks the report as having no
            // content, but it is still saved.
            if (result.videoPath.isEmpty() && result.audioPath.isEmpty()) {
                getReportController().setHasContent(false)
            }
            getResultController().saveResult(result)
            getPreviewController().setFrontFacing(
                CameraSessionManager.getCameraUiState()?.frontFacingValue?.value ?: false
            )
            mainShutterController.onRecordFinished()
            getReportController().reportRecordFinish(mainShutterController.getSegmentCount(), shutterAction)
        }

        override fun onPressDown() {
            CameraReporter.updateRecordStartTime(System.currentTimeMillis())
            if (!getCameraBgController().isBgRecording()) {
                mainShutterController.hideOtherViews()
                filterPanelController.hidePanel()
                getSettingController().setGridVisible(false)
            }
            // The sound setting is read from the side bar when it is shown, and from the settings
            // controller otherwise.
            if (if (AppSettings.needShowSideBar()
                ) sideBarController.isSoundEnabled() else getSettingController().isSoundEnabled()
            ) {
                getPreviewController().setAudioEnabled(false)
            }
        }

        override fun onRecordStart() {
            getReportController().setEnterMethod("click_icon")
            getReportController().reportRecordClick()
            // Without permission, the button is reset with code 1002 and recording never starts.
            if (!getPreviewController().checkPermission()) {
                getReportController().reportNoPermission()
                shutterBtnController!!.reset(1002)
                return
            }
            // The click time is stamped after recording starts, so tryCancelRecord ignores cancels
            // in the first second.
            shutterBtnController!!.startRecord(getMaxDuration())
            lastClickTime = System.currentTimeMillis()
        }

        override fun onRecordEnd() {
            // In background mode the preview UI is left as it is and only the background flag is
            // set.
            if (!getCameraBgController().isBgRecording()) {
                getPreviewController().restorePreview()
                mainShutterController.restoreState()
                getSettingController().setGridVisible(true)
                getPreviewController().setFrontFacing(
                    CameraSessionManager.getCameraUiState()?.frontFacingValue?.value ?: false
                )
            } else {
                setBgRecording(true)
            }
            getPreviewController().refreshEffect()
            musicController.onPreviewStart()
            CreatorConfig.reportEnterMode("long_video")
        }

        override fun onRecordResume() {
            // Resume is ignored while the controller is still processing.
            if (isProcessing()) {
                return
            }
            getReportController().setEnterMethod("click_icon")
            if (!getPreviewController().checkPermission()) {
                return
            }
            shutterBtnController?.resumeRecord()
            lastClickTime = System.currentTimeMillis()
            // Music preview stops only once the segment has actually resumed.
            musicController.onPreviewStop()
        }

        override fun onUndoClick() {
            mainShutterController.highlightLastSegment()
        }

        override fun onDeleteConfirm() {
            getReportController().reportDeleteStart()
            mainShutterController.removeLastSegment()
            // Once the last segment is removed, the button and views go back to their idle state.
            if (shutterBtnController == null || !shutterBtnController!!.hasRecordedSegments()) {
                mainShutterController.resetButton()
                getViewController().showAllViews()
                getViewController().enablePreview()
                getSettingController().setGridVisible(false)
            }
            getReportController().reportDeleteEnd()
        }

        override fun onRecordPause() {
            getSettingController().setGridVisible(true)
            mainShutterController.pauseRecord()
        }

        override fun onFilterClick() {
            filterPanelController.showPanel()
        }

        override fun interceptClick(): Boolean {
            return mainShutterController.interceptClick()
        }

        override fun onShutterSourceChanged(src: Int) {
            shutterAction = src
        }
    }
}
