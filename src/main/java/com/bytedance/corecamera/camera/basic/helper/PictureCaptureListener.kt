/*
 * Relays picture-capture callbacks to a RecorderCallback, binding a RecordInfo around a
 * CaptureBitmapHolder built once from the first result. Unlike the lower-resolution listener, it
 * reads sensorFocusEnabled instead of resetting it. When that flag is on and a bitmap is present,
 * the holder is finished inside applyPictureResult before the record is bound. The face count is
 * also refreshed for each applied result, and onFailed stops the recorder and finishes any
 * existing holder.
 */
package com.bytedance.corecamera.camera.basic.helper

import com.bytedance.corecamera.model.RecordInfo
import com.bytedance.corecamera.camera.basic.data.CaptureBitmapHolder
import com.bytedance.corecamera.camera.helper.RectCoverageHelper
import com.bytedance.corecamera.capture.PictureListener
import com.bytedance.corecamera.capture.TakePictureResultInfo
import com.bytedance.corecamera.scene.RecorderCallback
import com.bytedance.corecamera.state.CameraStateFields
import com.bytedance.corecamera.util.CameraMonitor
import com.bytedance.corecamera.util.FeatureFlags
import com.bytedance.detect.callback.FaceInfoStore
import com.bytedance.util.Logger

class PictureCaptureListener(private val cameraUiState: CameraStateFields,
                             private val listener: RecorderCallback) : PictureListener {

    /**
     * Null until the first applied result. After that, every bind reuses this holder.
     */
    private var imageHolder: CaptureBitmapHolder? = null

    override fun onPictureStart() {
        Logger.info(TAG, "onCaptureCompleted")
        listener.onRecorderReady()
    }

    override fun onPictureTaken(pictureResult: TakePictureResultInfo) {
        Logger.info(TAG, "onTakePictureActionFinished")

        applyPictureResult(pictureResult)
    }

    override fun onPictureReady(pictureResult: TakePictureResultInfo) {
        Logger.info(TAG, "onSuccess picture result = $pictureResult")
        if (FeatureFlags.isTakePicturePreJump()) {
            if (pictureResult.bitmap != null) {
                imageHolder?.notifyCaptureFinish()
            }
        } else {
            // Cases with pre-jump off: sensorFocusEnabled false binds again; true with a bitmap
            // finishes the holder; true with a null bitmap does neither. In every case the
            // recorder is released next.
            if (!cameraUiState.sensorFocusEnabled.getValue()) {
                applyPictureResult(pictureResult)
            } else if (cameraUiState.sensorFocusEnabled.getValue() && pictureResult.bitmap != null) {
                imageHolder?.notifyCaptureFinish()
            }
        }
        listener.onRecorderRelease()
    }

    private fun applyPictureResult(pictureResult: TakePictureResultInfo) {
        if (imageHolder == null) {
            imageHolder = CaptureBitmapHolder(pictureResult)
        }
        imageHolder?.let { holder ->
            val recordInfo = RecordInfo(true, pictureResult.takePictureCost, holder).apply {
                origDegress = CameraMonitor.offset
                phoneDirection = CameraMonitor.getDirection()
                // Face rects are read before refreshFaceCount runs, at the holder's width and
                // height.
                val faceRects = FaceInfoStore.getFaceRects(holder.getWidth(), holder.getHeight())
                // The faces of this shot, which the decorate page reads (HD face).
                FaceInfoStore.refreshFaceCount()
                widthScale = RectCoverageHelper.coverageRatio(faceRects, holder.getWidth(), holder.getHeight())
            }
            // The holder is finished before bindRecorder, so the callback receives a holder
            // already marked finished when sensorFocusEnabled is on.
            if (cameraUiState.sensorFocusEnabled.getValue() && pictureResult.bitmap != null) {
                holder.notifyCaptureFinish()
            }
            listener.bindRecorder(recordInfo)

        }
    }

    override fun onFailed() {
        Logger.warning(TAG, "onFailed")
        listener.onRecorderStop()
        // Unlike the lower-resolution listener, failure leaves sensorFocusEnabled untouched.
        imageHolder?.notifyCaptureFinish()
    }

    companion object {
        private const val TAG = "TakePictureListener"
    }
}
