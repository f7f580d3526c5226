/*
 * Camera-view presenter that copies a camera UI state onto the ICameraView. A state update applies
 * the preview ratio and shows blur according to the front-facing value, while reset and blur
 * toggles go straight to the view.
 */
package com.draletro.beauty.shootsamecamera.camera

import com.bytedance.corecamera.state.CameraStateFields
import com.bytedance.corecamera.ui.presenter.CameraViewPresenter
import com.bytedance.corecamera.ui.presenter.PreviewLayoutListener
import com.bytedance.corecamera.ui.view.ICameraView
import com.bytedance.frameworks.apm.trace.MethodCollector

/**
 * 拍摄同款presenter
 */
class ShootSameCameraPresenter(
        cameraView: ICameraView,
        listener: PreviewLayoutListener
) : CameraViewPresenter(cameraView, listener) {
    override fun resetView() {
        MethodCollector.i(90705)
        cameraView.resetView()
        MethodCollector.o(90705)
    }

    override fun updateCameraState(state: CameraStateFields) {
        MethodCollector.i(90703)
        // Stored first so the base class's mCameraUiState matches the state whose values are
        // applied below.
        mCameraUiState = state
        cameraView.applyPreviewRatio(state.previewRadio.value)
        cameraView.showBlur(mCameraUiState.frontFacingValue.value)
        MethodCollector.o(90703)
    }

    override fun setBlurVisible(visible: Boolean) {
        MethodCollector.i(90704)
        cameraView.showBlur(visible)
        MethodCollector.o(90704)
    }
}
