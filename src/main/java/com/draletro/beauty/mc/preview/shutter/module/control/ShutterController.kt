/*
 * Implements the shutter contract by forwarding most calls to a ShutterButtonDelegate and by
 * calling the injected camera, setting, report and bridge controllers. bindView must run first:
 * until then shutterView is null, so the ?. calls do nothing and the !! calls in isBusy and the
 * button listener throw. Press events from the button reach buttonListener, which starts and stops
 * camera recording and resets the button afterwards. Subclasses can change behavior through the
 * open onShutterTapped, getRecordDuration and getNormalVideoMaxDuration methods.
 */
package com.draletro.beauty.mc.preview.shutter.module.control

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.corecamera.model.CaptureResult
import com.draletro.beauty.CreatorInfoManager
import com.draletro.beauty.mc.preview.base.PreviewStageController
import com.draletro.beauty.mc.preview.bridge.ComposeCallback
import com.draletro.beauty.mc.preview.camerabg.CameraBgController
import com.draletro.beauty.mc.preview.control.ICameraApiController
import com.draletro.beauty.mc.preview.report.ReportListener
import com.draletro.beauty.mc.preview.setting.SettingView
import com.draletro.beauty.mc.preview.shutter.module.ShutterButton
import javax.inject.Inject

/** 快门控制器实现 */
open class ShutterController : com.draletro.beauty.mc.preview.shutter.ShutterController {
    /**
     * Bound to the main looper, so enableClickRunnable always runs on the UI thread whatever thread
     * schedules it.
     */
    val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Null until bindView; each bindView call replaces it with a new delegate, so calls made
     * before binding are dropped.
     */
    var shutterView: ShutterButtonDelegate? = null
    /**
     * Only setLocked writes this and only isLocked reads it; nothing else in the class checks it.
     */
    private var locked = false

    /**
     * Injected controllers.
     */
    @Inject
    lateinit var commonMcController: PreviewStageController
    @Inject
    lateinit var cameraApiController: ICameraApiController
    @Inject
    lateinit var settingController: SettingView
    @Inject
    lateinit var cameraBgController: CameraBgController
    @Inject
    lateinit var bridgeController: ComposeCallback
    @Inject
    lateinit var reportController: ReportListener

    /**
     * Attached to every delegate in bindView; turns a held press into a recording and its release
     * into a stop.
     */
    val buttonListener = object : ShutterButton.NormalVideoEventListener {
        override fun onNormalStart() {
            cameraApiController.toggleFlash()
            // 上报 快门按下
            reportController.reportStickerChange("click_icon")
            // The limit is set on each press, so a subclass override of getNormalVideoMaxDuration
            // applies from the next press on.
            shutterView?.setMaxDuration(getNormalVideoMaxDuration())
            // When startRecord answers false, the button is reset and reported at once, and
            // onShutterTapped is skipped, so the hook runs only after recording has started.
            if (!cameraApiController.startRecord()) {
                cameraApiController.switchCameraFacing()
                shutterView!!.reset(1002)
                reportController.reportStartRecord()
                return
            }
            onShutterTapped()
        }

        // The recording flags in CreatorInfoManager are updated before the camera stops; the
        // button is then reset with 1002, the same value selectPhotoMode passes as display mode.
        override fun onNormalEnd() {
            CreatorInfoManager.setRecording(false)
            CreatorInfoManager.setFromTakeShortVideo(true)
            cameraApiController.stopRecord()
            shutterView!!.reset(1002)
        }

        override fun onNormalClick() {
            reportController.reportStickerChange("click_icon")
            cameraApiController.setFocusMode(settingController.getCameraIndex(), true)
        }

        override fun onNormalPreCheck(): Boolean = false
    }

    /**
     * A single instance, so every disableShutterClickBriefly call posts the same runnable.
     */
    val enableClickRunnable = object : Runnable {
        override fun run() {
            enableShutterClick()
        }
    }

    override fun notifyShutterReady() {
        shutterView?.onShutterReady()
    }

    override fun bindView(fragment: Fragment, view: View) {
        // The delegate is built with 0 and the camera controller, and the listener is attached at
        // once so the first press already reaches buttonListener.
        shutterView = ShutterButtonDelegate(view, 0, cameraApiController)
        shutterView!!.setNormalVideoEventListener(buttonListener)
    }

    override fun onCameraResult(result: CaptureResult) {
        bridgeController.onVideoComposeFinish(result)
    }

    override fun canHandle(shutterType: Int, isRecordingShutter: Boolean): Boolean = false

    override fun prepareForRecord() {
        cameraApiController.resetPreview()
        settingController.setGridVisible(true)
    }

    /**
     * Sends the button its release; a press the user still holds (the video it starts) is left to
     * the user's own release.
     */
    override fun suspend() {
        val button = shutterView?.presenter?.shutterHolder?.shutterButton
        // A null button (no view bound, or no holder yet) also takes the release path; with no
        // view bound that call does nothing.
        if (button == null || button.touchReleased) {
            shutterView?.releaseShutterButton()
        }
    }

    override fun enableShutterClick() {
        shutterView?.setUpClickEnabled(true)
    }

    /**
     * 快门按钮点击 钩子
     */
    open fun onShutterTapped() {}

    override fun resume() {
        shutterView?.pressShutterButton()
    }

    override fun hide() {
        shutterView?.setVisibility(View.GONE)
    }

    override fun animateHideToBottom() {
        shutterView?.animateHideToBottom()
    }

    override fun setShrunkPosition() {
        shutterView?.setShrunkPosition()
    }

    override fun animateShowFromBottom() {
        shutterView?.animateShowFromBottom()
    }

    override fun selectPhotoMode() {
        shutterView?.setShutterDisplayMode(1002)
    }

    override fun selectVideoMode() {
        shutterView?.setShutterDisplayMode(1003)
    }

    override fun startRecordProgress() {
        shutterView?.resetRecordUi(getRecordDuration())
    }

    override fun canShoot(): Boolean = true

    override fun isRecording(): Boolean = false

    override fun fadeOutAndHide() {
        shutterView?.fadeOutAndHide()
    }

    /**
     * Needs bindView first; true while the delegate holds recorded segments.
     */
    override fun isBusy(): Boolean = shutterView!!.hasRecordSegments()

    override fun finishCapture() {
        settingController.setGridVisible(false)
        reportController.clearLongVideoDuration()
    }

    override fun cancelCapture() {
        cameraApiController.requestPermissions()
    }

    /**
     * The countdown is cancelled first, then finishCapture hides the grid and clears the
     * long-video duration, and only then is the preview enabled and every view shown again.
     */
    override fun resetShutter() {
        cameraApiController.cancelCountdown()
        finishCapture()
        commonMcController.enablePreview()
        commonMcController.showAllViews()
    }

    override fun getFirstOrientation(): Pair<Int, Int>? = shutterView?.getFirstOrientation()

    override fun onReady() { }

    override fun isCancelled(): Boolean = false

    override fun isLocked(): Boolean = locked

    override fun onStart() { }

    /**
     * False when no view is bound.
     */
    override fun isShutterClickable(): Boolean = shutterView?.isUpClickEnabled() ?: false

    override fun isPending(): Boolean = false

    override fun onEnd() { }

    override fun disableShutterClick() {
        shutterView?.setUpClickEnabled(false)
    }

    /**
     * Clicks turn off now and come back on the main thread after 1000 ms; two calls within that
     * time post two runs, and the first one re-enables.
     */
    override fun disableShutterClickBriefly() {
        disableShutterClick()
        uiHandler.postDelayed(enableClickRunnable, 1000L)
    }

    /**
     * In ms: 300000 while the camera is recording, otherwise 60000; startRecordProgress hands this
     * value to resetRecordUi.
     */
    open fun getRecordDuration(): Int = if (cameraApiController.isRecording) 300000 else 60000

    /**
     * Passed to setMaxDuration on every normal-start press: how long a held press may record, in
     * ms.
     */
    open fun getNormalVideoMaxDuration(): Int = 10000

    override fun checkPermission(context: Context): Boolean = false

    override fun setGridType(gridType: Int) {
        shutterView?.updateShutterMode(gridType)
    }

    override fun canToggle(isRecordingShutter: Boolean): Boolean = false

    override fun onToggle(isRecordingShutter: Boolean) { }

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    override fun removeListener() {
        super.removeListener()
    }

    /**
     * Reports the same click event as a press, then returns the result of setFocusMode with false,
     * whereas onNormalClick passes true and ignores the result.
     */
    override fun handleIconClick(mode: Int): Boolean {
        // 上报 快门按下
        reportController.reportStickerChange("click_icon")
        return cameraApiController.setFocusMode(mode, false)
    }

    override fun setAlpha(alpha: Float) {
        shutterView?.setAlpha(alpha)
    }

    override fun showView() {
        shutterView?.setVisibility(View.VISIBLE)
    }
}
