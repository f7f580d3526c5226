/*
 * Sizes and places the camera preview for the selected aspect ratio and hands the layout params to
 * a PreviewLayoutListener, which applies them. switchPreviewRatio is the entry point: it asks the
 * view whether the change is a special transition and lays out either at once or after a delay on
 * the main looper. updateCameraState must run before anything reads mCameraUiState, because that
 * field is lateinit. Blur visibility and view reset are passed straight to the ICameraView.
 */
package com.bytedance.corecamera.ui.presenter

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.corecamera.util.LayoutConfig
import com.bytedance.corecamera.util.ScreenInfo
import com.bytedance.corecamera.state.CameraStateFields
import com.bytedance.corecamera.ui.view.ICameraView
import com.draletro.beauty.filehook.LogTextFormatter
import com.ss.android.vesdk.VEPreviewRadio
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

open class CameraViewPresenter(cameraView: ICameraView, listener: PreviewLayoutListener) {
    private val TAG = "CameraViewPresenter"
    protected val cameraView: ICameraView
    private val listener: PreviewLayoutListener
    protected lateinit var mCameraUiState: CameraStateFields
    /**
     * Bound to the main looper, so the delayed relayout runs on the UI thread.
     */
    private val mainHandler: Handler

    init {
        this.listener = listener
        this.cameraView = cameraView
        mainHandler = Handler(Looper.getMainLooper())
    }

    open fun resetView() {
        cameraView.resetView()
    }

    /**
     * Full ratio fills the parent. Every other ratio gets the screen width and a computed height,
     * for example 1080 px wide at 3:4 gives int(1080 × 4/3) = 1440. The height is 0 for any ratio
     * not listed below.
     */
    protected fun updatePreviewLayout(ratio: VEPreviewRadio, top: Int) {
        var height = 0
        val layoutParams: ViewGroup.LayoutParams
        if (ratio == VEPreviewRadio.RADIO_FULL) {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            val screenWidth = ScreenInfo.screenWidth
            var bottomOffset = 0
            when (ratio) {
                // 1:1 and round previews use the 3:4 height, moved up by the bottom offset
                VEPreviewRadio.RADIO_1_1, VEPreviewRadio.RADIO_ROUND -> {
                    bottomOffset = LayoutConfig.getBottomOffset()
                    height = (screenWidth * (4.0 / 3)).toInt()
                }
                VEPreviewRadio.RADIO_3_4 -> height = (screenWidth * (4.0 / 3)).toInt()
                // 9:16 takes the content view's height instead of a ratio-based height.
                VEPreviewRadio.RADIO_9_16 -> height = cameraView.getContentViewHeight()
                else -> height = 0
            }
            layoutParams = FrameLayout.LayoutParams(screenWidth, height)
            // The top margin starts at the shade view's top. Only 1:1 and round previews subtract
            // a bottom offset; for other ratios the offset stays 0.
            layoutParams.topMargin = cameraView.getCameraShadeViewTop() - bottomOffset
            logError("PreviewView", "height:  $height  topMargin: ${layoutParams.topMargin}  bottomMargin: ${layoutParams.bottomMargin}  offset: ${LayoutConfig.getTopOffset()}")
        }
        listener.applyLayoutParams(layoutParams)
    }

    open fun switchPreviewRatio(ratio: VEPreviewRadio) {
        // Special transitions (full to 9:16, 3:4 to 1:1) wait 200 ms before relayout; others are laid out at once.
        if (isSpecialRatioTransition(ratio)) {
            // apply the new layout after a 200 ms delay
            mainHandler.postDelayed(object : Runnable {
                override fun run() {
                    // The shade top is read when the runnable runs, not when it is posted.
                    updatePreviewLayout(ratio, cameraView.getCameraShadeViewTop())
                }
            }, 200)
        } else {
            updatePreviewLayout(ratio, cameraView.getCameraShadeViewTop())
        }
    }

    open fun updateCameraState(state: CameraStateFields) {
        mCameraUiState = state
        // On bind, blur visibility follows frontFacingValue. The cast throws if that value is null
        // or not a Boolean.
        cameraView.setBlurVisible(mCameraUiState.frontFacingValue.value as Boolean)
    }

    open fun setBlurVisible(visible: Boolean) {
        cameraView.setBlurVisible(visible)
    }

    protected fun isSpecialRatioTransition(ratio: VEPreviewRadio): Boolean {
        return cameraView.isSpecialRatioTransition(ratio)
    }

    companion object {
        @Proxy
        @TargetClass
        @JvmStatic
        fun logError(tag: String, msg: String): Int {
            // Formats the message before logging at error level and returns the result of Log.e.
            return Log.e(tag, LogTextFormatter.format(msg))
        }
    }
}
