/*
 * Relays picture-capture callbacks to a RecorderCallback. A CaptureBitmapHolder is built from the
 * first result, and a RecordInfo built from it is bound to the callback. onPictureStart signals
 * ready and onPictureTaken binds a record. onPictureReady then either finishes the holder
 * (pre-jump flag on, bitmap present) or binds again, and it always releases the recorder
 * afterwards. After every bind and on failure, sensorFocusEnabled is reset to the lowResEnabled
 * value given at construction.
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

class LowerResolutionPictureListener(
    private val cameraUiState: CameraStateFields,
    private val lowResEnabled: Boolean,
    private val listener: RecorderCallback
) : PictureListener {

    /**
     * Created once from the first result and then reused. Later binds keep this holder but take
     * takePictureCost from the new result.
     */
    private var imageHolder: CaptureBitmapHolder? = null

    override fun onPictureStart() {
        listener.onRecorderReady()
    }

    override fun onPictureTaken(pictureResult: TakePictureResultInfo) {
        Logger.info(TAG, "onTakePictureActionFinished")
        applyPictureResult(pictureResult)
    }

    override fun onPictureReady(pictureResult: TakePictureResultInfo) {
        Logger.info(TAG, "onSuccess picture result = $pictureResult")
        // With the flag off, both onPictureTaken and onPictureReady bind a RecordInfo sharing one
        // holder. With it on and a null bitmap, only the release happens.
        if (FeatureFlags.isTakePicturePreJump()) {
            if (pictureResult.bitmap != null) {
                imageHolder?.notifyCaptureFinish()
            }
        } else {
            applyPictureResult(pictureResult)
        }
        listener.onRecorderRelease()
    }

    private fun applyPictureResult(pictureResult: TakePictureResultInfo) {
        if (imageHolder == null) {
            imageHolder = CaptureBitmapHolder(pictureResult)
        }
        imageHolder?.let { holder ->
            listener.bindRecorder(RecordInfo(true, pictureResult.takePictureCost, holder).apply {
                origDegress = CameraMonitor.offset
                phoneDirection = CameraMonitor.getDirection()

                val faceRects = FaceInfoStore.getFaceRects(holder.getWidth(), holder.getHeight())
                // Coverage is computed from face rects fetched at the holder's own width and
                // height.
                widthScale = RectCoverageHelper.coverageRatio(faceRects, holder.getWidth(), holder.getHeight())
            })

        }
        // reset state to lowResEnabled
        cameraUiState.sensorFocusEnabled.setValueAndNotify(lowResEnabled)
    }

    override fun onFailed() {
        Logger.info(TAG, "onFailed")
        listener.onRecorderStop()
        // If no result was ever applied, the holder is still null and nothing is notified.
        imageHolder?.notifyCaptureFinish()
        cameraUiState.sensorFocusEnabled.setValueAndNotify(lowResEnabled)
    }

    companion object {
        private const val TAG = "TakePictureLowerResolutionListener"
    }
}
