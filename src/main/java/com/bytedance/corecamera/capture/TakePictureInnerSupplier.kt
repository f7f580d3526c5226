/*
 * Thin wrapper over a VERecorder that starts screen shots and captures and forwards face-beautify
 * detection and effect-audio settings. shotScreen logs the requested size, then passes its
 * arguments in the recorder's order, with the frame flag and callback swapped relative to its own
 * signature and the current-screen flag inverted. capture assembles a VECaptureRequest from its
 * arguments, fixes the frame source and submits it.
 */
package com.bytedance.corecamera.capture

import com.bytedance.util.Logger as Logger
import com.ss.android.vesdk.VECaptureRequest
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.algorithm.VEFaceBeautifyDetectExtParam

internal class TakePictureInnerSupplier(private val recorder: VERecorder) {

    companion object {
        private const val TAG = "TakePictureInnerSupplier"
    }

    fun shotScreen(
        width: Int, height: Int,
        shotBitmap: Boolean, screenCallback: VERecorder.IBitmapShotScreenCallback,
        frameCallback: VERecorder.IVEFrameShotScreenCallback?, shotFrame: Boolean,
        preventRenderAfterRender: Boolean = false,
        isShotCurrentScreen: Boolean = false
    ) {
        Logger.i(TAG, "shotScreen width: $width  height: $height")
        Logger.d(TAG, "isShotCurrentScreen = $isShotCurrentScreen")
        // shotFrame goes before frameCallback here, and the last argument is the negation of
        // isShotCurrentScreen, so the default false passes true.
        recorder.shotScreen(
            width, height,
            shotBitmap, screenCallback,
            shotFrame, frameCallback,
            preventRenderAfterRender,
            !isShotCurrentScreen
        )
    }

    fun enableFaceBeautifyDetect(model: Int) {
        recorder.enableFaceBeautifyDetect(model)
    }

    fun initFaceBeautifyDetectExtParam(param: VEFaceBeautifyDetectExtParam) {
        recorder.initFaceBeautifyDetectExtParam(param)
    }

    fun capture(
        imageDegree: Int,
        needPreviewAfterCapture: Boolean,
        preventRenderAfterRender: Boolean,
        lightSoftCallback: VERecorder.ILightSoftCallback,
        callback: VERecorder.IBitmapCaptureCallback
    ) {
        // A new request is built per call, and the frame source is fixed at 0 whatever the caller
        // passes.
        val captureRequest = VECaptureRequest()
        captureRequest.setImageDegree(imageDegree)
        captureRequest.setNeedPreviewAfterCapture(needPreviewAfterCapture)
        captureRequest.setPreventRenderAfterRender(preventRenderAfterRender)
        captureRequest.setLightSoftCallback(lightSoftCallback)
        captureRequest.setBitmapCaptureCallback(callback)
        captureRequest.setFrameSource(0)
        recorder.capture(captureRequest)
    }

    fun pauseEffectAudio(pause: Boolean) {
        recorder.pauseEffectAudio(pause)
    }
}
