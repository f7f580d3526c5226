/*
 * Camera controller built on BaseCameraApiController around an injected CameraHandle, overriding
 * only a few of its hooks. Recording starts in the mode given by the setting controller's camera
 * index. Preview data callbacks are ignored, and mode changes and camera init only log. Fragment
 * binding depends on isEffectEnabled. Before a countdown capture it copies the style engine's
 * useLowerResolution flag into the current camera session's configState, then hands the capture to
 * the base class.
 */
package com.draletro.beauty.mc.preview.control

import com.bytedance.corecamera.camera.CameraSupplier.PreviewDataCallback
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.scene.CameraHandle
import com.bytedance.corecamera.state.CameraOptionStore
import com.bytedance.corecamera.state.CameraState
import com.lemon.faceu.plugin.vecamera.service.style.ComponentScene
import com.lemon.faceu.plugin.vecamera.service.style.StyleEngineManager
import com.lemon.faceu.plugin.vecamera.service.style.core.engine.CameraStyleEngine
import com.lm.components.log.Logger
import com.draletro.beauty.libbaseuicomponent.base.FuFragment
import javax.inject.Inject

class CameraApiComponent @Inject constructor(
    cameraProvider: CameraHandle
) : BaseCameraApiController(cameraProvider) {
    companion object {
        private const val TAG = "CreatorCameraApiController"
    }

    override fun startRecord(audioEnabled: Boolean, seamlessRecord: Boolean): Boolean {
        // The setting controller's camera index is passed as the mode argument of
        // startRecordWithMode.
        return startRecordWithMode(settingController.getCameraIndex(), audioEnabled, seamlessRecord)
    }

    override fun onRecordModeChanged(useOldRecorder: Boolean) {
        Logger.d(TAG, "creator module switch camera ")
    }

    /**
     * Empty override with no super call, so a callback given here is not registered by this
     * controller.
     */
    override fun setPreviewDataCallback(callback: PreviewDataCallback) {}

    override fun bindFragment(fragment: FuFragment?, hidePreview: Boolean) {
        // Does nothing unless isEffectEnabled; hidePreview then chooses between
        // setFragmentInvisible and setFragmentVisible.
        if (isEffectEnabled) {
            if (hidePreview) {
                cameraProvider.setFragmentInvisible(fragment)
            } else {
                cameraProvider.setFragmentVisible(shouldDeleteLastFragmentOnShow())
            }
        }
    }

    override fun takePictureWithCountdown(): Boolean {
        // Stays false when the camera scene has no style engine service, so capture then keeps
        // full resolution.
        var useLowerResolution = false
        if (StyleEngineManager.hasService(ComponentScene.CAMERA_SCENE)) {
            // The !! throws if the engine returns no style project handler.
            val settingModel = StyleEngineManager.getService<CameraStyleEngine>(ComponentScene.CAMERA_SCENE).getStyleProjectHandler()!!
            val data = settingModel.getStyleParam()
            useLowerResolution = data.useLowerResolution
        }
        Logger.d(TAG, "creator takePicture: useLowerResolution = $useLowerResolution ")
        // The flag is written only when both the session state and its settings exist; otherwise
        // the capture goes ahead without setting it.
        var cameraState: CameraState? = CameraSessionManager.getCameraState()
        if (cameraState != null) {
            var cameraSettings: CameraOptionStore? = cameraState.settings
            if (cameraSettings != null) {
                cameraSettings.configState.value = useLowerResolution
            }
        }

        // The base class captures only after configState is written, so the resolution choice is
        // already in place.
        return super.takePictureWithCountdown()
    }

    override fun onInitCamera() {
        Logger.d(TAG, "initFilterData")
    }
}
