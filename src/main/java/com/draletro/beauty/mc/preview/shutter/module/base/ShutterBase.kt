package com.draletro.beauty.mc.preview.shutter.module.base

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.corecamera.model.CaptureResult
import com.draletro.beauty.mc.preview.control.BaseCameraApiController
import com.draletro.beauty.mc.preview.shutter.module.control.ShutterController
import com.draletro.beauty.mc.preview.shutter.module.main.ShutterBtnController

/**
 * Base of a camera page's long-video shutter: the page's subclass makes the [ShutterBtnController]
 * in [bindFragment], and the shutter contract's calls reach the hooks below (results go to
 * [handleResult], busy and up-click questions to [isShutterBusy] and [isUpClickEnabled]).
 */
abstract class ShutterBase : ShutterController() {

    /** The shutter button of the page; null until [bindFragment] has run. */
    var shutterBtnController: ShutterBtnController? = null

    /** Set while a long video records on in the background across a camera type switch. */
    var backgroundRecording = false

    /** Releases the shutter button again; subclasses post it and remove it when paused. */
    val restoreRunnable = Runnable { releaseShutterButton() }

    /** Makes the page's shutter button from the root view. */
    abstract fun bindFragment(fragment: Fragment, rootView: View)

    /**
     * Binds the button, then lets the shutter contract's view calls reach it.
     */
    override fun bindView(fragment: Fragment, view: View) {
        bindFragment(fragment, view)
        shutterView = shutterBtnController
    }

    override fun onCameraResult(result: CaptureResult) {
        handleResult(result)
    }

    /**
     * A long video's recorded segment: the button keeps it until the segments are joined; a short
     * video's clip goes on to the page after the camera as the base shutter hands it on.
     */
    open fun handleResult(result: CaptureResult) {
        if ((cameraApiController as? BaseCameraApiController)?.isLongVideo == true) {
            shutterBtnController?.onRecordEnd(result)
        } else {
            super.onCameraResult(result)
        }
    }

    /** The published long video is done with: the shutter starts over. */
    override fun onPageConfirmed() {
        resetShutter()
    }

    override fun isBusy(): Boolean = isShutterBusy()

    /** Whether the camera records (not [isUpClickEnabled], the button's up-click flag, which enableShutterClick sets). */
    override fun isRecording(): Boolean = cameraApiController.isRecording

    /** Starts a long video at the given speed level; false when it could not start. */
    override fun startLongVideo(recordSpeedLevel: Int, isFrontCamera: Boolean): Boolean = false

    /** Ends the long video without a pause step; false when nothing was finished. */
    override fun triggerLongVideoNoPauseFinish(isSoundEnable: Boolean): Boolean = false

    override fun onCaptureStart() {}

    open fun onPause() {}

    open fun onResume() {}

    open fun onStop() {}

    /** Recording has stopped: the grid goes with it. */
    open fun stopRecording() {
        settingController.setGridVisible(false)
    }

    override fun hideShutter() {
        uiHandler.removeCallbacks(restoreRunnable)
    }

    /** Recording has started: the grid shows while it runs. */
    override fun onRecordStart() {
        settingController.setGridVisible(true)
    }

    open fun onRecordRestart() {
        settingController.setGridVisible(true)
    }

    /** Stops a running long video; false leaves it running. */
    override fun tryStopRecording(): Boolean = false

    override fun isAssistMode(): Boolean = false

    open fun pressShutterButton() {
        shutterBtnController?.pressShutterButton()
    }

    open fun releaseShutterButton() {
        shutterBtnController?.releaseShutterButton()
    }

    open fun isShutterBusy(): Boolean = shutterBtnController?.isLongVideoRunning ?: false

    open fun isUpClickEnabled(): Boolean = shutterBtnController?.isUpClickEnabled ?: false

    open fun onPauseStop() {}

    /** The longest a long video may run, in ms. */
    open fun getMaxDuration(): Int = getRecordDuration()

    /** Asks before cancelling a running recording; false lets the caller go on. */
    override fun showCancelDialog(context: Context): Boolean = false

    /** The filter panel switched to index; the shutter button is pressed while a filter is being picked. */
    open fun onFilterChanged(index: Int) {
        pressShutterButton()
    }
}
