package com.draletro.beauty.shootsamecamera.controller

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.corecamera.model.CaptureResult
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.CreatorInfoManager
import com.draletro.beauty.mc.preview.base.PreviewStageController
import com.draletro.beauty.mc.preview.bridge.ComposeCallback
import com.draletro.beauty.mc.preview.camerabg.CameraBgController
import com.draletro.beauty.mc.preview.control.ICameraApiController
import com.draletro.beauty.mc.preview.report.ReportListener
import com.draletro.beauty.mc.preview.setting.SettingView
import com.draletro.beauty.mc.preview.shutter.ShutterController
import com.draletro.beauty.shootsamecamera.shutter.ShootSameShutterButton
import com.lorsavia.liteinternational.R
import javax.inject.Inject

open class BaseCaptureController : ShutterController {

    /**
     * Bound to the main looper, so posted runnables such as enableClickRunnable always run on the
     * UI thread, whatever thread schedules them.
     */
    val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Reported through isLocked, so setPaused(true) makes the shutter report itself locked.
     */
    private var paused: Boolean = false

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }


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

    open val maxRecordDuration: Int
        get() {
            MethodCollector.i(90407)
            // The value is in milliseconds. While recording it is 5 * 60 * 1000 = 300000 (5
            // minutes), otherwise 60 * 1000 = 60000 (1 minute). startRecordProgress passes it to
            // shutterHolder.
            var duration = if (cameraApiController.isRecording) 5 * 60 * 1000 else 60 * 1000
            MethodCollector.o(90407)
            return duration
        }

    open val normalVideoMaxDuration: Int
        get() {
            return 10_000
        }

    var shutterHolder: ShootSameShutterHolder? = null

    /** The button the holder drives, read by suspend. */
    protected var shutterButton: ShootSameShutterButton? = null

    val enableClickRunnable = Runnable {
        MethodCollector.i(90414)
        enableShutterClick()
        MethodCollector.o(90414)
    }

    /**
     * Cancels the countdown before finishCapture hides the grid and clears the long-video
     * duration. Preview and views are re-enabled only after that cleanup.
     */
    override fun resetShutter() {
        MethodCollector.i(90404)
        cameraApiController.cancelCountdown()
        finishCapture()
        commonMcController.enablePreview()
        commonMcController.showAllViews()
        MethodCollector.o(90404)
    }

    override fun getFirstOrientation(): Pair<Int, Int>? {
        MethodCollector.i(90405)
        var pair = shutterHolder?.getFirstOrientation()
        MethodCollector.o(90405)
        return pair
    }

    override fun onCameraResult(result: CaptureResult) {
        MethodCollector.i(90398)
        bridgeController.onVideoComposeFinish(result)
        MethodCollector.o(90398)
    }

    override fun canHandle(shutterType: Int, isRecordingShutter: Boolean): Boolean {
        return false
    }


    override fun onReady() {}

    /**
     * Shows the grid; finishCapture hides it again, so the two calls are a pair.
     */
    override fun prepareForRecord() {
        MethodCollector.i(90399)
        cameraApiController.resetPreview()
        settingController.setGridVisible(true)
        MethodCollector.o(90399)
    }

    override fun isLocked(): Boolean {
        return paused
    }

    override fun onStart() {}

    override fun isCancelled(): Boolean {
        return false
    }

    /**
     * Returns false when bindView has not yet created the shutterHolder, instead of throwing.
     */
    override fun isShutterClickable(): Boolean {
        MethodCollector.i(90406)
        if (shutterHolder == null) {
            MethodCollector.o(90406)
            return false
        }
        var upClickable = shutterHolder?.isShutterUpClickable
        MethodCollector.o(90406)
        return upClickable!!
    }

    /**
     * Unlike isShutterClickable, this dereferences shutterHolder with !!. It must only be called
     * after bindView, otherwise it throws NullPointerException.
     */
    override fun isBusy(): Boolean {
        MethodCollector.i(90401)
        var hasSegments = shutterHolder!!.hasRecordedSegments()
        MethodCollector.o(90401)
        return hasSegments
    }

    override fun finishCapture() {
        MethodCollector.i(90402)
        settingController.setGridVisible(false)
        reportController.clearLongVideoDuration()
        MethodCollector.o(90402)
    }

    override fun isPending(): Boolean {
        return false
    }

    override fun cancelCapture() {

    }

    override fun onEnd() {}

    override fun disableShutterClick() {
        MethodCollector.i(90383)
        uiHandler.removeCallbacks(enableClickRunnable)
        shutterHolder?.setShutterClickable(false)
        MethodCollector.o(90383)
    }

    /**
     * Clears the shutter's click flag at once. enableClickRunnable then sets it again through
     * enableShutterClick 1000 ms later on the main thread.
     */
    override fun disableShutterClickBriefly() {
        MethodCollector.i(90384)
        disableShutterClick()
        uiHandler.postDelayed(enableClickRunnable, 1000)
        MethodCollector.o(90384)
    }

    override fun checkPermission(context: Context): Boolean {
        MethodCollector.i(90403)
        MethodCollector.o(90403)
        return false
    }

    override fun notifyShutterReady() {
        MethodCollector.i(90400)
        shutterHolder?.onShutterIdle()
        MethodCollector.o(90400)
    }

    /**
     * Each call builds a new holder for rootView and replaces the previous one. shutterListener is
     * a property initialised at construction, so it is already set by the time this runs.
     */
    override fun bindView(fragment: Fragment, rootView: View) {
        MethodCollector.i(90380)
        shutterHolder = ShootSameShutterHolder(rootView,0,cameraApiController).apply {
            setVideoEventListener(shutterListener)
        }
        shutterButton = rootView.findViewById(R.id.btn_shutter)
        MethodCollector.o(90380)
    }

    override fun suspend() {
        MethodCollector.i(90393)
        // A press the user still holds records a video: its own release ends it, not this.
        if (shutterButton?.let { it.isRecording && !it.isActionUp } != true) {
            shutterHolder?.stopRecording()
        }
        MethodCollector.o(90393)
    }

    override fun enableShutterClick() {
        MethodCollector.i(90382)
        shutterHolder?.setShutterClickable(true)
        MethodCollector.o(90382)
    }


    override fun resume() {
        MethodCollector.i(90392)
        shutterHolder?.cancelRecording()
        MethodCollector.o(90392)
    }

    override fun hide() {
        MethodCollector.i(90394)
        shutterHolder?.setVisibility(View.GONE)
        MethodCollector.o(90394)
    }


    override fun animateHideToBottom() {
        MethodCollector.i(90386)
        shutterHolder?.hideShutterButton()
        MethodCollector.o(90386)
    }

    override fun setShrunkPosition() {
        MethodCollector.i(90387)
        shutterHolder?.setShutterButtonHidden()
        MethodCollector.o(90387)
    }

    override fun animateShowFromBottom() {
        MethodCollector.i(90388)
        shutterHolder?.showShutterButton()
        MethodCollector.o(90388)
    }

    override fun selectPhotoMode() {
        MethodCollector.i(90389)
        shutterHolder?.setShutterStyle(1002)
        MethodCollector.o(90389)
    }

    override fun selectVideoMode() {
        MethodCollector.i(90390)
        shutterHolder?.setShutterStyle(1003)
        MethodCollector.o(90390)
    }

    override fun setGridType(gridType: Int) {
        MethodCollector.i(90391)
        shutterHolder?.setCameraMode(gridType)
        MethodCollector.o(90391)
    }

    override fun canToggle(isRecordingShutter: Boolean): Boolean {
        return false
    }

    override fun onToggle(pressed: Boolean) {
        MethodCollector.i(90408)
        shutterHolder?.setVideoModeFlag(pressed)
        MethodCollector.o(90408)
    }

    /**
     * Passes maxRecordDuration, i.e. 300000 while recording or 60000 otherwise.
     */
    override fun startRecordProgress() {
        MethodCollector.i(90396)
        shutterHolder?.startOrResumeRecord(maxRecordDuration)
        MethodCollector.o(90396)
    }

    override fun canShoot(): Boolean {
        return true
    }

    override fun isRecording(): Boolean {
        return false
    }

    override fun showView() {
        MethodCollector.i(90395)
        shutterHolder?.setVisibility(View.VISIBLE)
        MethodCollector.o(90395)
    }

    override fun removeListener() {
        MethodCollector.i(90410)
        super.removeListener()
        MethodCollector.o(90410)
    }

    override fun fadeOutAndHide() {
        MethodCollector.i(90397)
        shutterHolder?.fadeOutAndHide()
        MethodCollector.o(90397)
    }

    /**
     * Reports the click, then returns whatever setFocusMode gives for this icon with false as the
     * second argument.
     */
    override fun handleIconClick(mode: Int): Boolean {
        MethodCollector.i(90381)
        reportController.reportStickerChange("click_icon")
        var handled = cameraApiController.setFocusMode(mode, false)
        MethodCollector.o(90381)
        return handled
    }

    override fun setAlpha(alpha: Float) {
        MethodCollector.i(90385)
        shutterHolder?.setAlpha(alpha)
        MethodCollector.o(90385)
    }

    /**
     * Set while a recording runs on in the background (as ShutterBase, the main camera's base,
     * keeps it); the capture's result then goes straight to the bridge.
     */
    var backgroundRecording = false

    /** Taps are dropped while the button's click flag is off. */
    override fun setShutterTouchable(touchable: Boolean) {
        shutterHolder?.setShutterClickable(touchable)
    }

    /** A recording started again: the grid shows while it runs. */
    open fun onRecordRestart() {
        settingController.setGridVisible(true)
    }

    open fun hideButton() {
        shutterHolder?.hideShutterButton()
    }

    open fun showButton() {
        shutterHolder?.showShutterButton()
    }

    /** The longest a recording may run, in ms. */
    open fun getMaxDuration(): Int = maxRecordDuration

    /** The filter panel switched to index; the shutter hides while a filter is being picked. */
    open fun onFilterChanged(index: Int) {
        hideButton()
    }

    // 快门
    val shutterListener = object :
        ShootSameShutterButton.ShutterNormalVideoListener {

        override fun onNormalPressStart() {
            MethodCollector.i(90411)
            cameraApiController.toggleFlash()
            reportController.reportStickerChange("click_icon")
            shutterHolder?.setDuration(normalVideoMaxDuration)
            // The flash toggle, the report and the colour change all happen before recording
            // starts. The holder reset and the start report run only when startRecord returns
            // false.
            val started = cameraApiController.startRecord()
            if (!started) {
                shutterHolder!!.reset(1002)

                reportController.reportStartRecord()
            }
            MethodCollector.o(90411)
        }

        override fun onNormalPressEnd() {
            MethodCollector.i(90412)
            // The CreatorInfoManager flags are updated before stopRecord. shutterHolder!! below
            // requires bindView to have run.
            CreatorInfoManager.setRecording(false)
            CreatorInfoManager.setFromTakeShortVideo(true)
            cameraApiController.stopRecord()
            shutterHolder!!.reset(1002)
            MethodCollector.o(90412)
        }

        override fun isPressBlocked(): Boolean {
            return false
        }

        override fun onNormalClick() {
            MethodCollector.i(90413)
            reportController.reportStickerChange("click_icon")
            cameraApiController.takePictureWithCountdown()
            MethodCollector.o(90413)
        }
    }

}
