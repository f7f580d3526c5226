/*
 * Forwards camera state to the camera view. Each state update switches the preview ratio and sets
 * blur visibility from the front-facing flag, while reset and explicit blur requests pass straight
 * through to the view.
 */
package com.lorsavia.lite.creator.controllerbar

import com.bytedance.corecamera.state.CameraStateFields
import com.bytedance.corecamera.ui.presenter.CameraViewPresenter
import com.bytedance.corecamera.ui.presenter.PreviewLayoutListener
import com.bytedance.corecamera.ui.view.ICameraView
import com.bytedance.frameworks.apm.trace.MethodCollector

class CreatorCameraViewPresenter(cameraView: ICameraView, listener: PreviewLayoutListener) :
    CameraViewPresenter(cameraView, listener) {
    private val TAG: String = "CreatorCameraViewPresenter"

    init {
        MethodCollector.i(66379)
        MethodCollector.o(66379)
    }

    override fun resetView() {
        MethodCollector.i(66378)
        cameraView.resetView()
        MethodCollector.o(66378)
    }

    override fun updateCameraState(state: CameraStateFields) {
        MethodCollector.i(66376)
        // The state is stored first, because the blur call below reads the stored mCameraUiState,
        // not the passed one.
        mCameraUiState = state
        // The !! throws if previewRadio has no value, so the blur step below is then skipped.
        cameraView.switchPreviewRatio(
            state.previewRadio.value!!
        )
        // Blur shows exactly when frontFacingValue is true, and the !! throws if it is unset.
        cameraView.setBlurVisible(mCameraUiState.frontFacingValue.value!!)
        MethodCollector.o(66376)
    }


    override fun setBlurVisible(isVisible: Boolean) {
        MethodCollector.i(66377)
        cameraView.setBlurVisible(isVisible)
        MethodCollector.o(66377)
    }

}
