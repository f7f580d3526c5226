package com.draletro.beauty.mc.preview.shutter

import android.content.Context
import android.util.Pair
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.corecamera.model.CaptureResult

/**
 * 快门模块 contract。
 */
interface ShutterController {
    /**
     * Hands the shutter view its ready signal.
     */
    fun notifyShutterReady()
    /** 绑定快门 view。 */
    fun bindView(fragment: Fragment, view: View)
    fun onCameraResult(result: CaptureResult)
    /**
     * The implementation here always returns false, for any type and flag.
     */
    fun canHandle(shutterType: Int, isRecordingShutter: Boolean): Boolean
    fun prepareForRecord()
    fun suspend()
    fun enableShutterClick()
    fun resume()
    fun hide()
    fun animateHideToBottom()
    fun setShrunkPosition()
    fun animateShowFromBottom()
    fun selectPhotoMode()
    fun selectVideoMode()
    fun startRecordProgress()
    fun canShoot(): Boolean
    fun isRecording(): Boolean
    fun fadeOutAndHide()
    fun isBusy(): Boolean
    fun finishCapture()
    fun cancelCapture()
    fun resetShutter()
    /**
     * The first recorded segment's (degrees, phone direction); null when no view is bound yet or
     * no segment has been recorded.
     */
    fun getFirstOrientation(): android.util.Pair<Int, Int>?
    fun onReady()
    fun isCancelled(): Boolean
    fun isLocked(): Boolean
    fun onStart()
    fun isShutterClickable(): Boolean
    fun isPending(): Boolean
    fun onEnd()
    fun disableShutterClick()
    fun disableShutterClickBriefly()
    fun checkPermission(context: Context): Boolean
    fun setGridType(gridType: Int)
    fun canToggle(isRecordingShutter: Boolean): Boolean
    fun onToggle(isRecordingShutter: Boolean)
    /**
     * Does nothing by default, so implementers that keep no listener need not override it.
     */
    fun removeListener() {}
    /**
     * The doodle page came back (request 20). Does nothing by default: no shutter keeps a doodle
     * touch state of its own.
     */
    fun resetIsDoodleTouched() {}
    /**
     * The publish page came back confirmed (request 21). Does nothing by default; the long-video
     * shutter starts over.
     */
    fun onPageConfirmed() {}

    /**
     * Recording has started. Does nothing by default; the main shutter shows the grid while it
     * runs.
     */
    fun onRecordStart() {}

    /**
     * Stops a running long video; false leaves it running. Shutters without a long video have
     * nothing to stop and answer false.
     */
    fun tryStopRecording(): Boolean = false

    /**
     * Back pressed on a paused long video: asks before its segments are dropped. True when the
     * dialog took the key; false by default, leaving the key to the caller.
     */
    fun showCancelDialog(context: Context): Boolean = false
    /**
     * A capture is starting: a running long video stops. Does nothing by default.
     */
    fun onCaptureStart() {}

    /** True while the shutter serves the assist scene (remote camera); false by default. */
    fun isAssistMode(): Boolean = false

    /**
     * Ends the assist long video without a pause step; false when nothing was finished (the
     * default).
     */
    fun triggerLongVideoNoPauseFinish(isSoundEnable: Boolean): Boolean = false

    /** Starts an assist long video at the given speed level; false when it could not start. */
    fun startLongVideo(recordSpeedLevel: Int, isFrontCamera: Boolean): Boolean = false

    /** The shutter gives way to the recording UI. Does nothing by default. */
    fun hideShutter() {}

    /** Whether a tap on the shutter is taken (the shoot-same page's panel turns it off while open). Does nothing by default. */
    fun setShutterTouchable(touchable: Boolean) {}
    fun handleIconClick(mode: Int): Boolean
    fun setAlpha(alpha: Float)
    fun showView()
}
