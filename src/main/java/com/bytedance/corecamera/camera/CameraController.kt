/*
 * Declares the contract a preview screen uses to drive the camera: face detection, focus and
 * metering, flash, zoom, frame rate, preview ratio and area, recording and facing. It builds on
 * the start, pause, resume, stop and release calls inherited from CameraLifecycle. Recording
 * reports through a RecorderCallback and a PreviewFrameListener passed to startRecording, while
 * setCameraListener registers a PreviewFrameListener on its own. ControllerDefaults passes a
 * controller to the lifecycle defaults so the two helpers are called the same way.
 */
package com.bytedance.corecamera.camera

import android.graphics.Point
import android.graphics.RectF
import com.bytedance.corecamera.state.CameraState
import com.bytedance.corecamera.state.flash.FlashMode
import com.ss.android.vesdk.VEPreviewRadio
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VESize
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo

interface CameraController : CameraLifecycle {

    fun forceFaceAttrDetection()

    fun initFaceBeautyDetectV3()

    fun focusAt(previewWidth: Float, previewHeight: Float, ratio: VEPreviewRadio, isPad: Boolean)

    fun setFlashMode(mode: FlashMode)

    fun markRenderCreated()

    fun getMaxZoom(): Float

    fun getPreviewSize(): VESize

    fun startZoom(value: Float)

    fun getRecorderParams(): RecorderParams

    /**
     * Takes the recorder callback and the frame listener together; the meaning of the returned Int
     * is left to the implementation.
     */
    fun startRecording(
        recorderCallback: RecorderCallback,
        listener: PreviewFrameListener
    ) : Int

    fun tryRestartCamera(force: Boolean)

    fun setFrameRate(freq: Int)

    fun setPreviewDataCallback(callback: CameraSupplier.PreviewDataCallback?)

    fun setHdEnabled(enable: Boolean)

    fun switchCameraFacing(frontCamera: Boolean)

    fun setPreviewRadio(previewRatio: VEPreviewRadio)

    fun setPreviewRadioListener(listener: VERecorder.VEPreviewRadioListener)

    fun setPaddingBottomInRatio34(paddingInRatio: Float)

    fun preventTextureRender(preventRender: Boolean)

    fun setClientState(state: Int)

    fun onFaceDetected(faceDetectionReport: VEFaceDetectInfo?)

    fun setCaptureMirror(mirror: VERecorder.VEMirrorMode)

    fun setCameraState(cameraState: CameraState)

    /**
     * Has the same parameter list as setMeteringArea, so both calls carry the needFocus and
     * needMetering flags.
     */
    fun setFocusArea(
        point: Point,
        width: Int,
        height: Int,
        density: Float,
        needFocus: Boolean,
        needMetering: Boolean
    )

    fun setMeteringArea(
        point: Point,
        width: Int,
        height: Int,
        density: Float,
        needFocus: Boolean,
        needMetering: Boolean
    )

    fun setPreviewArea(ratio: VEPreviewRadio, isPad: Boolean, previewArea: RectF, targetViewHeight: Int)

    fun setPreviewRatio(
        ratio: VEPreviewRadio,
        isPad: Boolean,
        previewSize: VESize?
    )

    /**
     * Sets the listener told of preview start, size, focus and frame events.
     */
    fun setCameraListener(listener: PreviewFrameListener)

    object ControllerDefaults {
        // Only forwards to CameraLifecycle.LifecycleDefaults, so anything added there also applies
        // to controllers.
        fun dispatchDefaults(controller: CameraController) {
            CameraLifecycle.LifecycleDefaults.dispatchDefaults(controller)
        }
    }
}
