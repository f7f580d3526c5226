/*
 * Turns capture events into PictureListener calls while filling one lazily created
 * TakePictureResultInfo. onFrameReady copies raw frame fields into that info. takePictureSuccess
 * adds the bitmap and JPEG, notifies the info's observers, then reports onPictureReady;
 * onCaptureFailed notifies and reports onFailed. After either outcome the client state is set when
 * preview rendering is enabled, otherwise effect audio is paused. Elapsed times are measured from
 * construction.
 */
package com.bytedance.corecamera.capture

import android.graphics.Bitmap
import android.util.Log
import com.bytedance.corecamera.camera.CameraController
import com.bytedance.corecamera.camera.capture.CaptureManager
import com.bytedance.corecamera.state.CameraState
import com.bytedance.util.Logger as Logger
import com.draletro.beauty.filehook.LogTextFormatter
import com.ss.android.ttve.model.VEFrame
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass
import java.nio.IntBuffer

internal open class TakePictureCallbackImpl(
    private val cameraState: CameraState,
    private val pictureListener: PictureListener,
    private val pictureSupplier: PictureSupplier,
    private val cameraSupplier: CameraController,
    private val hdTakePictureStrategy: TakePictureCallback
) : CaptureListener {
    /**
     * Same object as cameraState; its fieldsHolder flags are read at each event, so they reflect
     * the state at that moment rather than at construction.
     */
    private val currentCameraState = cameraState

    /**
     * Shared by onFrameReady, takePictureSuccess and onCaptureFailed so frame and bitmap data land
     * in one object; setSize replaces it.
     */
    private var pictureInfo: TakePictureResultInfo? = null

    private val resultListener = pictureListener

    /**
     * Set once at construction, so reusing an instance for a second capture makes its costs
     * include all earlier time.
     */
    private var startTimeMillis = System.currentTimeMillis()

    companion object {
        private const val TAG = "TakePictureCallbackImpl"

        // Debug log whose message passes through the app's log text formatter
        @Proxy("d")
        @TargetClass("android.util.Log")
        @JvmStatic
        fun logDebug(tag: String, msg: String): Int {
            return Log.d(tag, LogTextFormatter.format(msg))
        }
    }

    /**
     * Lazily creates the info so whichever event comes first still has an object to fill.
     */
    private fun getPictureInfo(): TakePictureResultInfo {
        return pictureInfo
            ?: TakePictureResultInfo().also { pictureInfo = it }
    }

    private fun dispatchResult(info: TakePictureResultInfo) {
        // Wall-clock cost since construction, e.g. created at 1000 ms and dispatched at 1350 ms
        // gives 350.
        info.takePictureCost = System.currentTimeMillis() - startTimeMillis
        resultListener.onPictureTaken(info)
    }

    override fun increaseLight() {
        Logger.d(TAG, "increaseLight")
    }

    override fun onCaptureFailed() {
        Logger.d(TAG, "takePictureFailed")
        // Rendering is re-enabled here only when preview rendering is on, matching the check in
        // takePictureSuccess.
        if (currentCameraState.fieldsHolder.previewRenderEnabled.value) {
            cameraSupplier.preventTextureRender(false)
        }
        // Observers are notified even on failure, with whatever partial data was collected,
        // possibly only defaults.
        getPictureInfo().notifyListeners()
        resultListener.onFailed()

        // Same branch as the end of takePictureSuccess, so both outcomes leave the client in the
        // same state.
        if (currentCameraState.fieldsHolder.previewRenderEnabled.value) {
            cameraSupplier.setClientState(1)
        } else {
            pictureSupplier.pauseEffectAudio(true)
        }
    }

    override fun onFrameReady(frame: VEFrame?, status: Int) {
        Logger.d(TAG, "takeOriginPictureSuccess")
        // A null frame is ignored, leaving earlier frame fields in the info unchanged.
        frame?.run {
            getPictureInfo().apply {
                frameHeight = height
                frameWidth = width
                frameRotation = rotation
                frameHasMirror = false
                // Only IntArrayFrame payloads pass this cast; wrap shares the array instead of
                // copying it.
                frameData = IntBuffer.wrap((this@run.frame as VEFrame.IntArrayFrame).intArray)
                // Format code 0 means NV21; every other pixel format is recorded as 1.
                frameFormat = if (format == VEFrame.ETEPixelFormat.TEPixFmt_NV21) 0 else 1
            }
        }
    }

    /**
     * A fresh info with only the size is dispatched and then stored, dropping earlier frame data
     * and any observers held by the old info.
     */
    override fun setSize(width: Int, height: Int) {
        Logger.d(TAG, "forgeTakePictureFinish")
        val info = TakePictureResultInfo(bitmapWidth = width, bitmapHeight = height)
        dispatchResult(info)
        pictureInfo = info
    }

    override fun onShutter() {
        resultListener.onPictureStart()
    }

    override fun takePictureSuccess(bitmap: Bitmap, jpegData: ByteArray?) {
        Logger.d(TAG, "takePictureSuccess")
        // sensorFocusEnabled acts as the HD switch deciding whether the HD strategy receives the
        // result.
        val hdModeEnabled = currentCameraState.fieldsHolder.sensorFocusEnabled.value
        val previewEnabled = currentCameraState.fieldsHolder.previewRenderEnabled.value
        val info = getPictureInfo().apply {
            bitmapHeight = bitmap.height
            bitmapWidth = bitmap.width
            this.bitmap = bitmap
            this.jpegData = jpegData
        }
        // Also stored on the CaptureManager singleton, including null when no JPEG was produced.
        CaptureManager.getInstance().jpegData = jpegData

        // Without HD mode only texture rendering is re-enabled, and only with preview on; with HD
        // mode the strategy instead gets the bitmap size and a success with the elapsed time.
        if (!hdModeEnabled) {
            if (previewEnabled) {
                cameraSupplier.preventTextureRender(false)
            }
        } else {
            val costTime = System.currentTimeMillis() - startTimeMillis
            hdTakePictureStrategy.setImageSize(bitmap.width, bitmap.height)
            hdTakePictureStrategy.onTakePictureResult(true, costTime)
        }

        // Observers see the completed info before the listener's onPictureReady fires.
        info.notifyListeners()
        resultListener.onPictureReady(info)
        if (previewEnabled) {
            cameraSupplier.setClientState(1)
        } else {
            logDebug("takePictureSuccess", "pauseEffectAudio true  bitmap = $bitmap")
            pictureSupplier.pauseEffectAudio(true)
        }
    }
}
