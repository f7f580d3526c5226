/*
 * Gives the app one facade over a CameraConfigHolder, which each method delegates to for opening,
 * preview, ratio, flash, light and state changes. openCamera both initializes the camera for a
 * scene and then subscribes to that scene's runtime state, so later changes to its audio switch
 * and background music reach the recorder. Getters hand out the holder's camera, picture and
 * record suppliers and its VERecorder, with property forms beside two of them under renamed JVM
 * getters. The holder is created with the controller and shared by every call.
 */
package com.bytedance.corecamera

import android.util.Range
import android.view.SurfaceView
import android.view.ViewGroup
import com.bytedance.corecamera.camera.CameraSupplier
import com.bytedance.corecamera.camera.PreviewFrameListener
import com.bytedance.corecamera.camera.RecorderCallback
import com.bytedance.corecamera.state.CameraState
import com.bytedance.corecamera.state.StateListener
import com.bytedance.corecamera.state.ValueListener
import com.bytedance.corecamera.state.RecordBgm as VideoSegment
import com.bytedance.corecamera.state.flash.FlashMode
import com.bytedance.corecamera.ui.presenter.CameraViewPresenter
import com.bytedance.corecamera.ui.presenter.ControlBarPresenter
import com.bytedance.corecamera.ui.view.CameraView
import com.ss.android.vesdk.VEPreviewRadio
import java.util.concurrent.atomic.AtomicBoolean

class CameraController {
    private val cameraInnerManager = CameraConfigHolder()

    // 监听场景的音频开关和背景音乐变化，同步到录制器
    private fun bindCameraObservers(scene:String) {
        // Both subscriptions use safe calls: if the scene has no state yet, nothing is observed
        // and later changes never reach the recorder.
        getCameraState(scene)?.runtimeState?.audioEnabled?.addObserver(object : ValueListener<AtomicBoolean> {
            override fun onValue(value: AtomicBoolean) {
                applyAudioEnabled(value)
            }

            private fun applyAudioEnabled(ab: AtomicBoolean) {
                // Reads the flag when notified and passes its current value to the recorder
                // fetched fresh from the holder.
                getVideoEditor().enableAudio(ab.get())
            }
        })

        getCameraState(scene)?.runtimeState?.videoSegment?.addObserver(object : ValueListener<VideoSegment> {
            override fun onValue(value: VideoSegment) {
                applySegment(value)
            }

            private fun applySegment(segment: VideoSegment) {
                getVideoEditor().setRecordBGM(segment.bgmPath, segment.trimIn, segment.trimOut, 2)
            }
        })
    }

    fun getCameraInfo() = cameraInnerManager.cameraSupplier

    /**
     * Property form of getCameraInfo(), for the callers that read it as a property.
     */
    val cameraInfo: com.bytedance.corecamera.camera.CameraController
        /**
         * JvmName keeps this getter from clashing on the JVM with the getCameraInfo() function,
         * which a default getter would duplicate. The type is written in full because this class
         * has the same simple name CameraController.
         */
        @JvmName("cameraInfoProperty") get() = getCameraInfo()

    fun getCameraSession() = cameraInnerManager.pictureSupplier

    fun getVideoEditor() = cameraInnerManager.recordSupplier

    /**
     * Property form of getVideoEditor(), for the callers that read it as a property.
     */
    val videoEditor: com.bytedance.corecamera.record.RecordController
        /**
         * Renamed for the same reason as cameraInfoProperty: a default getter would collide with
         * getVideoEditor().
         */
        @JvmName("videoEditorProperty") get() = getVideoEditor()

    fun getPreviewFpsRange(): Range<Int> {
        val cameraInfo = cameraInnerManager.veRecorder.currentCameraCapture
        val range = cameraInfo.previewFps
        // previewFps may be null, and then each bound becomes -1: null gives Range(-1, -1), while
        // [15, 30] gives Range(15, 30).
        return Range(range?.get(0) ?: -1, range?.get(1) ?: -1)
    }

    fun getPreviewSize() = cameraInnerManager.getPreviewSize()

    fun getRecorder() = cameraInnerManager.veRecorder

    fun stopPreview() = cameraInnerManager.closeCamera()

    /**
     * 设置相机 Flash 模式。
     * */
    fun setFlashMode(flashMode: FlashMode) = cameraInnerManager.setFlashMode(flashMode)

    fun startCamera(cameraState: CameraState, callback: RecorderCallback, statusChangeCallback: PreviewFrameListener) = cameraInnerManager.setupCamera(cameraState, callback, statusChangeCallback)

    fun bindObservableData(observableDataBinder: StateListener) {
        cameraInnerManager.addDataBinder(observableDataBinder)
    }

    fun bindPresenters(cameraControlBarPresenter: ControlBarPresenter<*>, cameraViewPresenter: CameraViewPresenter) {
        cameraInnerManager.bindPresenters(cameraControlBarPresenter, cameraViewPresenter)
    }

    fun setPreviewRatio(ratio: VEPreviewRadio, force: Boolean) {
        cameraInnerManager.updateCameraRatio(ratio, force)
    }

    fun openCamera(cameraScene: String, cameraParams: CameraRatioConfig,
                   cameraUiParams: CameraUiParams, callback: RecorderCallback,
                   statusChangeCallback: PreviewFrameListener) {
        cameraInnerManager.initCamera(cameraScene, cameraParams, cameraUiParams, callback, statusChangeCallback)
        // Must follow initCamera, because the observers attach to whatever state the holder
        // returns for the scene at this point.
        bindCameraObservers(cameraScene)
    }

    /**
     * Only swaps the state in the holder; unlike openCamera, it does not subscribe the recorder to
     * this scene's audio and music changes.
     */
    fun setCameraState(cameraScene: String, cameraState: CameraState) {
        cameraInnerManager.updateCameraStateByChangeScene(cameraScene, cameraState)
    }

    fun attachCameraView(cameraView: CameraView) {
        cameraInnerManager.attachCameraView(cameraView)
    }

    fun applyPreviewRatio(ratio: VEPreviewRadio) {
        cameraInnerManager.changeCameraRatio(ratio)
    }
    fun switchLight(open:Boolean, torch:Boolean) {
        cameraInnerManager.switchLight(open, torch)
    }

    fun createSurfaceView(container: ViewGroup): SurfaceView = cameraInnerManager.createPreviewView(container)

    fun getCameraState(scene: String) = cameraInnerManager.getCameraStateByScene(scene)

    fun onDestroy() = cameraInnerManager.onActivityDestroy()

    fun setPreviewCallback(callback: CameraSupplier.PreviewDataCallback?) {
        cameraInnerManager.setPreviewCallback(callback)
    }

    /**
     * The exposure bar's value (CameraHelper.setExposure): kept in the camera state, which applies
     * it to the camera when it opens.
     */
    fun setZoom(zoom: Float) {
        cameraInnerManager.updateExpose(zoom)
    }

    companion object {
    }
}
