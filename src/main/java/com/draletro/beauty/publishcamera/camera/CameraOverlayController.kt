/*
 * Sets up the controls drawn over the camera preview: setupControlBar builds a CameraViewPresenter
 * for the camera view and a ControlBarPresenter for the control bar found inside that view, and
 * onStateChanged pushes the session's current camera UI state into both. Both presenters stay null
 * until setupControlBar has run, so an earlier onStateChanged call does nothing because the safe
 * calls skip them.
 */
package com.draletro.beauty.publishcamera.camera

import android.view.ViewGroup
import com.bytedance.corecamera.ui.presenter.ControlBarPresenter as BaseControlBarPresenter
import com.bytedance.corecamera.ui.presenter.CameraViewPresenter
import com.bytedance.corecamera.ui.presenter.PreviewLayoutListener
import com.bytedance.corecamera.ui.view.CameraView
import com.bytedance.corecamera.ui.view.ICameraView
import com.bytedance.corecamera.util.LayoutConfig
import com.lorsavia.liteinternational.R
import com.draletro.beauty.publishcamera.camera.view.PublishCameraControlBar
import com.draletro.beauty.publishcamera.camera.view.ControlBarPresenter
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager

/**
 * Controller for setup ui about overlay the preview.
 */
class CameraOverlayController(
    private val cameraView: CameraView
) {

    var uiController: CameraViewPresenter? = null
        private set

    /**
     * Stays null until setupControlBar runs, and callers can only read it.
     */
    var controlBarPresenter: BaseControlBarPresenter<*>? = null
        private set

    /**
     * Runs its body only once, because uiController guards it; the cast fails unless cameraView is
     * an ICameraView.
     */
    fun setupControlBar() {
        if (uiController == null) {
            uiController = CameraViewPresenter(
                cameraView as ICameraView,
                LayoutParamsListener()
            )
            // Push the control bar down by the layout's half size
            val controlBar = cameraView.findViewById<PublishCameraControlBar>(R.id.controller_bar)
            // The cast needs the control bar's parent to give it margin params; adding halfSize to
            // the existing top margin keeps whatever margin the layout already set.
            val lp = controlBar.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = lp.topMargin + LayoutConfig.halfSize
            controlBar.layoutParams = lp
            controlBarPresenter = ControlBarPresenter(controlBar)
        }
    }

    fun onStateChanged() {
        // When the session has no UI state yet, both updates are skipped and both presenters keep
        // their last state.
        val uiState = CameraSessionManager.getCameraUiState()
        if (uiState != null) {
            uiController?.updateCameraState(uiState)
            controlBarPresenter?.bindUiState(uiState)
        }
    }


    /**
     * Passed to the CameraViewPresenter; applyLayoutParams returns without using lp, so no preview
     * layout params are applied to a view here.
     */
    class LayoutParamsListener: PreviewLayoutListener {
        override fun applyLayoutParams(lp: ViewGroup.LayoutParams) {
            return
        }
    }
}
