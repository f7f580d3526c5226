/*
 * Wraps a VERecorder and forwards lifecycle, preview, focus, zoom, flash and listener calls to it
 * or to its currentCameraCapture. When no capture exists, calls made through currentCameraCapture
 * do nothing. The only state of its own is the last applied preview ratio and layout key.
 * applyPreviewRatio reads and updates them, and resume clears the ratio, so the next
 * applyPreviewRatio sets the preview size again.
 */
package com.bytedance.corecamera.camera

import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import com.bytedance.corecamera.CoreCamera
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.util.Logger as Logger
import com.ss.android.ttvecamera.o
import com.ss.android.vesdk.VEAudioEncodeSettings
import com.ss.android.vesdk.VECameraSettings
import com.ss.android.vesdk.VEDisplaySettings
import com.ss.android.vesdk.VEException
import com.ss.android.vesdk.VEFocusSettings
import com.ss.android.vesdk.VEListener
import com.ss.android.vesdk.VEPreviewRadio
import com.ss.android.vesdk.VEPreviewSettings
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VESize
import com.ss.android.vesdk.VEVideoEncodeSettings
import com.ss.android.vesdk.algorithm.VEAlgorithmRuntimeParamKey
import com.ss.android.vesdk.algorithm.VEFaceBeautyDetectExtParam
import com.ss.android.vesdk.algorithm.VEFaceDetectExtParam

class VeCameraSupplier(private val recorder: VERecorder) : CameraLifecycle {

    /**
     * Null before the first applyPreviewRatio and after each resume. applyPreviewRatio treats null
     * as "no ratio yet".
     */
    private var previewRadio: VEPreviewRadio? = null
    private var lastPreviewKey = ""

    /**
     * Height 1920 with rect (0,120,1080,1560) gives "1920_0.0_120.0_1080.0_1560.0". Any change in
     * height or rect edges therefore forces a re-layout.
     */
    private fun buildPreviewKey(targetViewHeight: Int, displayRect: RectF): String {
        return "${targetViewHeight}_${displayRect.left}_${displayRect.top}_${displayRect.right}_${displayRect.bottom}"
    }

    override fun onStart() {
        recorder.currentCameraCapture?.close()
    }

    override fun onPause() {
        recorder.onPause()
        recorder.currentCameraCapture?.stopPreview()
    }

    fun restartCamera() {
        recorder.currentCameraCapture?.tryRestartCamera()
    }

    fun getCameraFps(): Float {
        return recorder.cameraFps
    }

    /**
     * Puts a fresh o under the key and lets queryFeatures work on the bundle. It then returns
     * whatever is stored under that key.
     */
    fun getFocusParameters(): o? {
        val bundle = Bundle()
        bundle.putParcelable("camera_focus_parameters", o())
        recorder.currentCameraCapture?.queryFeatures(bundle)
        if (bundle.containsKey("camera_focus_parameters")) {
            return bundle.getParcelable<o>("camera_focus_parameters")
        }
        return null
    }

    fun requestZoomAbility() {
        recorder.queryZoomAbility()
    }

    fun initRecorder(
        enableEffectAmazing: Boolean,
        param: VEFaceDetectExtParam,
        cameraSettings: VECameraSettings,
        vePreviewSettings: VEPreviewSettings,
        audioEncodeSettings: VEAudioEncodeSettings,
        videoEncodeSettings: VEVideoEncodeSettings
    ): Int {
        // Only VEException is caught and turned into -1. Any other exception reaches the caller,
        // and 0 means all three steps ran.
        try {
            recorder.enableEffectAmazing(enableEffectAmazing)
            recorder.init(cameraSettings, videoEncodeSettings, audioEncodeSettings, vePreviewSettings)
            recorder.initFaceDetectExtParam(param)
        } catch (e: VEException) {
            Logger.i(KEY_CAMERA_SUPPLIER, "init vesdk failed, error:" + e.message)
            return -1
        }
        return 0
    }

    fun switchCamera(cameraSettings: VECameraSettings) {
        recorder.currentCameraCapture?.switchCamera(cameraSettings)
    }

    /**
     * Clearing previewRadio makes the next applyPreviewRatio call changePreviewSize again. Because
     * the field is still null at that check, the display is not cleared to black.
     */
    override fun resume() {
        recorder.onResume()
        recorder.currentCameraCapture?.startPreview()
        recorder.pauseEffectAudio(false)
        previewRadio = null
    }

    /**
     * The picture size listener is detached before the recorder is destroyed.
     */
    override fun release() {
        recorder.currentCameraCapture?.setPictureSizeListener(null)
        recorder.onDestroy()
    }

    fun setUseMultiPreviewRatio(useMultiRatio: Boolean) {
        recorder.setUseMultiPreviewRatio(useMultiRatio)
    }

    fun setCameraStateListener(stateListener: VEListener.VECameraStateExtListener) {
        recorder.setCameraStateListener(stateListener)
    }

    fun setRecorderStateListener(recordStateListener: VEListener.VERecorderStateExtListener) {
        recorder.setRecorderStateListener(recordStateListener)
    }

    /**
     * Without a render view the call is reported through ensureReporter, if one is set, and then
     * skipped.
     */
    fun setPreviewRatio(
        ratio: VEPreviewRadio, previewSize: VESize, renderSize: VESize, previewPanelHeight: Int,
        defaultDisplaySize: VESize?, context: Context
    ) {
        if (recorder.renderView == null) {
            CoreCamera.ensureReporter?.ensureNotReachHere(
                "setPreviewRatio when  recorder.renderView is empty!!!"
            )
            return
        }
        recorder.setPreviewRatio(
            ratio, previewSize, renderSize, defaultDisplaySize, previewPanelHeight, context
        )
    }

    fun setCameraZoomListener(cameraZoomListener: VERecorder.VECameraZoomListener) {
        recorder.setCameraZoomListener(cameraZoomListener)
    }

    fun setOnFrameAvailableListener(frameAvailableListener: VERecorder.OnFrameAvailableListener) {
        recorder.setOnFrameAvailableListener(frameAvailableListener)
    }

    fun setCaptureMirror(mode: VERecorder.VEMirrorMode) {
        recorder.setCaptureMirror(mode)
    }

    fun setFeatureParameters(bundle: Bundle) {
        recorder.currentCameraCapture?.setFeatureParameters(bundle)
    }

    fun setFocus(focusSettings: VEFocusSettings) {
        recorder.setFocus(focusSettings)
    }

    fun changeCamera(faceId: VECameraSettings.CAMERA_FACING_ID) {
        recorder.changeCamera(faceId)
    }

    fun getCameraSettings(): VECameraSettings? {
        return recorder.currentCameraCapture?.cameraSettings
    }

    fun preSurfaceCreated() {
        recorder.renderView?.preSurfaceCreated()
    }

    fun applyPreviewRatio(
        ratio: VEPreviewRadio, previewSize: VESize, renderSize: VESize, displayRect: RectF,
        targetViewHeight: Int
    ) {
        val key = buildPreviewKey(targetViewHeight, displayRect)
        // Skips all work when the ratio and the layout key both match the last call.
        if (previewRadio == null || previewRadio != ratio || lastPreviewKey != key) {
            val outRatios: MutableList<VEPreviewRadio> = arrayListOf(VEPreviewRadio.RADIO_9_16, VEPreviewRadio.RADIO_FULL)
            val inRatios: MutableList<VEPreviewRadio> = arrayListOf(VEPreviewRadio.RADIO_3_4, VEPreviewRadio.RADIO_1_1, VEPreviewRadio.RADIO_ROUND)
            // Moving between the two ratio groups needs a new preview size.
            if ((previewRadio == null || (inRatios.contains(previewRadio) && outRatios.contains(
                    ratio
                )))
                || (previewRadio != null && outRatios.contains(previewRadio) && inRatios.contains(
                    ratio
                ))
            ) {
                // The screen is cleared to opaque black and marked as not previewing only when the
                // size change succeeds and a ratio was already set. The first call therefore never
                // clears.
                if (recorder.changePreviewSize(previewSize) && previewRadio != null) {
                    recorder.clearDisplayColor(0, 0, 0, 255)
                    CameraSessionManager.setIsNotPreview(true)
                }
            }

            // The ratio and key are recorded before the layout is built, so a repeat call with the
            // same inputs returns early.
            previewRadio = ratio
            lastPreviewKey = key
            // An empty or inverted rect is replaced with the full preview size. The caller's RectF
            // is changed in place.
            if (displayRect.width() <= 0f || displayRect.height() <= 0f) {
                displayRect.set(
                    0f,
                    0f,
                    previewSize.width.toFloat(),
                    previewSize.height.toFloat()
                )
            }
            // This reduces to targetViewHeight/2 minus the rect's centerY, so the rect is shifted
            // to the middle of the target view. For example, height 2000 with rect top 200 and
            // bottom 1400 gives 400 + 600 - 800 = 200.
            val translateY = (targetViewHeight - displayRect.height()) / 2 + displayRect.height()/2 - displayRect.centerY()
            val builder = VEDisplaySettings.Builder()
            recorder.setDisplaySettings(
                builder.setDisplayLayoutSize(
                    VESize(
                        displayRect.width().toInt(),
                        displayRect.height().toInt()
                    )
                )
                    .setFitMode(VEDisplaySettings.VEDisplayFitMode.SCALE_MODE_CENTER_CROP)
                    .setDisplayRatioMode(ratio)
                    .setRenderSize(renderSize)
                    .setTranslateY(translateY.toInt())
                    .build()
            )
        }
    }

    fun setPictureSizeListener(listener: VEListener.VEPictureSizeCallback) {
        recorder.currentCameraCapture?.setPictureSizeListener(listener)
    }

    fun switchCameraSettings(cameraSettings: VECameraSettings) {
        recorder.currentCameraCapture?.switchCamera(cameraSettings)
    }

    fun startZoom(mCurrentScale: Float) {
        recorder.currentCameraCapture?.zoomV2(mCurrentScale)
    }

    fun changeVideoOutputSize(outputWidth: Int, outputHeight: Int) {
        Logger.d(
            KEY_CAMERA_INNER_SUPPLIER,
            "changeVideoOutputSize width = $outputWidth, height = $outputHeight"
        )
        recorder.changeVideoOutputSize(outputWidth, outputHeight)
    }

    /**
     * Returns -1 when there is no current capture. Otherwise it returns the capture's own result.
     */
    fun switchFlashMode(mode: VECameraSettings.CAMERA_FLASH_MODE): Int {
        val ret = recorder.currentCameraCapture?.switchFlashMode(mode) ?: -1
        Logger.w(KEY_CAMERA_INNER_SUPPLIER, "switchFlashMode ret: $ret  mode: $mode")
        return ret
    }

    /**
     * A null settings object selects the no-argument form, and a non-null one passes the settings
     * through.
     */
    fun setFocusWithFaceDetect(settings: VEFocusSettings?) {
        if (settings == null) {
            recorder.setFocusWithFaceDetect()
        } else {
            recorder.setFocusWithFaceDetect(settings)
        }
    }

    fun setPaddingBottomInRatio34(y: Float) {
        recorder.setPaddingBottomInRatio34(y)
    }

    fun setPreviewRadioListener(listener: VERecorder.VEPreviewRadioListener) {
        recorder.setPreviewRadioListener(listener)
    }

    fun setDropFrame(dropNum: Int) {
        recorder.setDropFrame(dropNum)
    }

    fun setClientState(state: Int) {
        recorder.setClientState(state)
    }

    fun updateAlgorithmRuntimeParam(key: VEAlgorithmRuntimeParamKey, param: Float) {
        recorder.updateAlgorithmRuntimeParam(key, param)
    }

    fun preventTextureRender(x: Boolean) {
        recorder.preventTextureRender(x)
    }

    fun setAlgorithmPreConfig(key: Int, value: Int) {
        recorder.setAlgorithmPreConfig(key, value)
    }

    fun setPreviewSizeListener(listener: VEListener.VEPreviewSizeCallback) {
        recorder.currentCameraCapture?.setPreviewSizeListener(listener)
    }

    fun initFaceBeautyDetectExtParam(param: VEFaceBeautyDetectExtParam) {
        recorder.initFaceBeautyDetectExtParam(param)
    }

    /**
     * These tags only label log lines: one for init failures, the other for output size and flash
     * logs.
     */
    companion object {
        private const val KEY_CAMERA_SUPPLIER = "CameraSupplier"
        private const val KEY_CAMERA_INNER_SUPPLIER = "CameraInnerSupplier"
    }
}
