/*
 * Wires a camera-and-recorder pipeline, reached through a VeCameraSupplier wrapper, to the
 * CameraController contract and keeps the shared CameraState in step with it. startRecording
 * builds camera, preview, audio and video settings from CameraState and the size providers,
 * registers every listener and initialises the recorder. Later recorder callbacks update the open
 * and closed flags, zoom support, the detect sample size, cameraSize and the display render state.
 * Preview ratio changes reach the output size through a listener on
 * cameraState.stateFields.previewRadio. focusAt must run before face rectangles are rescaled in
 * onFaceDetected. onPause, resume and release forward the host lifecycle and toggle rendering, the
 * gravity sensor and CameraMonitor.
 */
package com.bytedance.corecamera.camera

import android.graphics.Point
import android.graphics.RectF
import android.opengl.EGLContext
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.bytedance.corecamera.CoreCamera
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.capture.PictureSizeProvider
import com.bytedance.corecamera.debug.CameraDebugConfig
import com.bytedance.corecamera.record.SizeProvider
import com.bytedance.corecamera.state.CameraState
import com.bytedance.corecamera.state.CameraStateTransformer
import com.bytedance.corecamera.state.ParamListener
import com.bytedance.corecamera.state.flash.FlashMode
import com.bytedance.corecamera.state.flash.toVeMode
import com.bytedance.corecamera.util.CameraMonitor
import com.bytedance.corecamera.util.FocusSettingsFactory
import com.bytedance.corecamera.util.ScreenInfo
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.services.apm.api.ApmHelper
import com.bytedance.strategy.corecamera.CameraSize
import com.bytedance.strategy.corecamera.HdCaptureSizeUpStrategy
import com.bytedance.strategy.corecamera.HdCaptureStrategy
import com.bytedance.util.Logger
import com.bytedance.util.a.CameraConfig
import com.bytedance.util.a.EventReporter
import com.draletro.beauty.filehook.LogTextFormatter
import com.ss.android.ttve.model.VEFrame
import com.ss.android.ttvecamera.o
import com.ss.android.vesdk.VEAudioEncodeSettings
import com.ss.android.vesdk.VECameraSettings
import com.ss.android.vesdk.VEException
import com.ss.android.vesdk.VEFocusSettings
import com.ss.android.vesdk.VEListener
import com.ss.android.vesdk.VEPreviewRadio
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VESize
import com.ss.android.vesdk.VEVideoEncodeSettings
import com.ss.android.vesdk.algorithm.VEAlgorithmRuntimeParamKey
import com.ss.android.vesdk.algorithm.VEFaceBeautyDetectExtParam
import com.ss.android.vesdk.algorithm.VEFaceDetectExtParam
import com.ss.android.vesdk.camera.IVECameraArea
import com.ss.android.vesdk.faceinfo.VEFaceDetect
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.HashMap

/**
 * cameraState is a var because setCameraState can replace it, so every callback reads the field
 * when it fires rather than the state passed to the constructor.
 */
class CameraSupplier(
    private var cameraState: CameraState,
    private val recorder: VERecorder,
    private val previewSizeConfig: PreviewSizeProvider,
    private val pictureSizeConfig: PictureSizeProvider,
    private val recordSizeConfig: SizeProvider,
    private val cameraGravitySupplier: GravitySensorListener
) : CameraController {

    /*VESDK拍摄能力接入*/
    private var initialized: Boolean = false
    /**
     * Nearly every camera and recorder call goes through this wrapper; recorder is used directly
     * only for exposure, preview data, fps config and scene mode.
     */
    private val veRecorderCapture: VeCameraSupplier = VeCameraSupplier(recorder)
    /**
     * Set true after initRecorder and on cameraOpenSuccess, and false on cameraOpenFailed;
     * tryRestartCamera reads it together with initialized and cameraClosed.
     */
    private var cameraOpened: Boolean = false
    private var lastInfoCode: Int = 0
    private var startTimeMillis: Long = 0
    /**
     * Starts true and is compared with the selectSizeFlag value in switchCameraFacing, not with
     * the facing itself.
     */
    private var lastFacingFront: Boolean = true
    /**
     * Both stay at their defaults (0 and false) until onZoomSupport reports, so startZoom does
     * nothing and getMaxZoom returns 0 before then.
     */
    private var maxZoomValue: Float = 0.0f
    private var supportZoom: Boolean = false
    /**
     * Read inside the recorder's preview-data lambda at each frame, so clearing it stops delivery
     * even before the listener is replaced.
     */
    private var previewDataCallback: PreviewDataCallback? = null

    /**
     * One listener object serves the whole lifetime; registerInitListener gives it the
     * RecorderCallback before initRecorder runs, so onNativeInit can reach it.
     */
    private val stateListener = object : VEListener.VERecorderStateExtListener {
        override fun onHardEncoderInit(success: Boolean) {
        }

        // Null until startRecording calls registerInitListener; onNativeInit uses a safe call, so
        // a success before that is only logged.
        private var initCallback: RecorderCallback? = null

        fun setInitCallback(cameraInitStateCallback: RecorderCallback) {
            this.initCallback = cameraInitStateCallback
        }

        override fun onInfo(ret: Int, extra: Int, msg: String?) {
            val currentRadio = cameraState.stateFields.previewRadio.value!!
            val currentCameraRenderState = cameraState.stateFields.displayParams.value!!
            // 1001: render released
            if (ret == 1001) {
                // Compares the live preview ratio with the radio last stored by markRenderCreated;
                // unlike markRenderCreated, this path leaves the stored radio as it is.
                currentCameraRenderState.radioChanged =
                    currentRadio != currentCameraRenderState.radio
                currentCameraRenderState.recorderCreated = false
                currentCameraRenderState.recorderDestroyed = true

                Logger.i(
                    "CameraSupplier",
                    "VERecorder render destroy success callback: recorder = $recorder, \n" +
                            "  current radio ：$currentRadio\n" +
                            " cameraRenderState = $currentCameraRenderState"
                )
                // The mutated render state object is passed back through update so observers of
                // displayParams see both the destroyed flags and radioChanged.
                cameraState.stateFields.displayParams.update(currentCameraRenderState, true)
            }
        }

        override fun onError(ret: Int, msg: String?) {

        }

        override fun onNativeInit(ret: Int, msg: String?) {
            // Only ret 0 counts as success; any other value is logged and leaves the callback and
            // listeners untouched.
            Logger.i("CameraSupplier", "onVERecorderInit ret: $ret")
            if (ret == 0) {
                veRecorderCapture.setDropFrame(2)
                initCallback?.onRecorderReady(recorder)
                // Forwards the ratio listener only when setPreviewRadioListener ran before the
                // native init succeeded; a listener set later is just stored here.
                previewRadioListener?.let {
                    veRecorderCapture.setPreviewRadioListener(it)
                }
            }
        }
    }

    /**
     * Called during startRecording, so the first output size is always computed for 9:16 before
     * any stored ratio is observed.
     */
    private fun applyDefaultRadio() {
        setPreviewRadio(VEPreviewRadio.RADIO_9_16)
    }

    /**
     * Adds a listener to whichever CameraState is current; setCameraState calls this again for the
     * new state object.
     */
    private fun observePreviewRadio() {
        cameraState.stateFields.previewRadio.addListener(object : ParamListener<VEPreviewRadio> {
            override fun onChanged(changed: Boolean, value: VEPreviewRadio) {
                setPreviewRadio(value)
            }
        })
    }

    /**
     * Scale factors from preview view pixels to render pixels, written only by focusAt; while
     * either is 0 onFaceDetected leaves face rectangles unchanged.
     */
    private var widthScale: Float = 0.0f
    private var heightScale: Float = 0.0f
    /**
     * Computes the bottom bar padding as a fraction of a 3:4 frame whose height is 4/3 of the
     * screen width, and passes it to setPaddingBottomInRatio34.
     */
    private fun updateBottomPadding() {
        val cancelBottomPaddingDp = 64f
        //底栏距离底部的距离
        val paddingBottom = ScreenInfo.dpToPxApp(cancelBottomPaddingDp)
        //底榜底部到屏幕底部的距离
        val widthH = ScreenInfo.screenWidth * 4.0f / 3
        // For example, with a 1080 px screen width widthH is 1440; if the 64 dp padding is 192 px
        // the ratio is (1440 - 1080 - 192) / 1440 ≈ 0.117. A padding wider than the 360 px gap
        // gives a negative ratio.
        val paddingBottomRatio = (widthH - ScreenInfo.screenWidth - paddingBottom) / widthH
        setPaddingBottomInRatio34(paddingBottomRatio)
    }

    /**
     * The output size comes from the recorded size level and the ratio. It is stored as the runtime target size
     * before being applied to the recorder.
     */
    override fun setPreviewRadio(ratio: VEPreviewRadio) {
        //视频输出宽高
        val videoOutputSizeLevel =
            cameraState.optionStore.maxPreviewSize.value!!
        Logger.d("getVideoOutputSize", "changeVideoOutputSize = $videoOutputSizeLevel")
        val videoOutputSize =
            recordSizeConfig.calculateSize(ratio, true, videoOutputSizeLevel)
        cameraState.runtimeState.targetSize.value = videoOutputSize
        veRecorderCapture.changeVideoOutputSize(videoOutputSize.width, videoOutputSize.height)
    }


    /**
     * Maps progress linearly onto the camera's exposure compensation range and does nothing when
     * the config flag is off or no range info is available.
     */
    fun setExposure(progress: Float) {
        if (CameraConfig.isExposureEnabled()) {
            logInfo("CameraSupplier", "setExposure: camera expose: $progress")
            val ecInfo = recorder.cameraECInfo
            if (ecInfo != null) {
                // With min -4 and max 4, progress 0.75 gives 2.0 and progress 0.3 gives -1.6,
                // which toInt truncates toward zero to -1.
                val expose = progress * (ecInfo.max - ecInfo.min) + ecInfo.min
                recorder.setExposureCompensation(expose.toInt())
            }
        }
    }

    override fun startZoom(value: Float) {
        if (!supportZoom) {
            return
        }
        veRecorderCapture.startZoom(value)
    }

    /**
     * Returns the value from the most recent onZoomSupport, or 0 before the first report.
     */
    override fun getMaxZoom(): Float {
        return maxZoomValue
    }

    /**
     * May return null; setFocusArea calls it only in image mode, while setMeteringArea always
     * calls it.
     */
    fun getCameraParams(): o? {
        return veRecorderCapture.getFocusParameters()
    }

    /**
     * Unlike setFocusArea, this always passes camera params plus a face focus-point callback, and
     * sends the result through the face-detect focus path.
     */
    override fun setMeteringArea(
        point: Point,
        width: Int,
        height: Int,
        density: Float,
        needFocus: Boolean,
        needMetering: Boolean
    ) {
        val enable = cameraState.optionStore.imageMode.value!!
        val cameraParams = getCameraParams()
        val focusSettings = FocusSettingsFactory.buildFocusSettings(
            cameraParams,
            cameraSize, point, width, height, density,
            needFocus, needMetering, enable,
            object : IVECameraArea.IVECameraFaceFocusPoint {
                override fun focusPoint(x: Float, y: Float) {
                    // Coordinates are truncated to Int and sent to whatever PreviewFrameListener
                    // is in statusCallback at that moment, or dropped if it is null.
                    statusCallback?.focusPoint(x.toInt(), y.toInt())
                }
            },
            cameraState.optionStore.focusLockStrategy.value!!
        )

        veRecorderCapture.setFocusWithFaceDetect(focusSettings)
    }

    override fun tryRestartCamera(force: Boolean) {
        // `&&` binds tighter than `||`, so this reads (initialized && !cameraOpened) || force ||
        // cameraClosed. Passing force = true always restarts the camera.
        if (initialized && !cameraOpened || force || cameraClosed) {
            veRecorderCapture.restartCamera()
        }
    }

    /**
     * Returns early when the current settings already match enable. Otherwise it picks between the
     * size-up path and the max-width capture path and applies the rebuilt settings through
     * switchCameraSettings.
     */
    override fun setHdEnabled(enable: Boolean) {
        val cameraSettings = veRecorderCapture.getCameraSettings()
        if (cameraSettings != null) {
            if (enable == cameraSettings.isUseMaxWidthTakePicture) {
                return
            }
        }

        val builder = VECameraSettings.Builder(cameraSettings)
        // Disabling HD and the size-up case share this branch, because both turn max-width capture
        // off in the builder and in HdCaptureStrategy.
        if (!enable || HdCaptureSizeUpStrategy.canUseSizeUp()) {
            builder.setUseMaxWidthTakePicture(false)
            HdCaptureStrategy.setUseMaxWidthTakePicture(false)
            // In the size-up case maxWidth becomes the current value plus 1 (1 when there are no
            // settings) and the method returns here. The HD size is then chosen later in the
            // picture-size callback, which runs only while isUseMaxWidthTakePicture is false.
            if (HdCaptureSizeUpStrategy.canUseSizeUp()) {
                builder.setMaxWidth((cameraSettings?.maxWidth ?: 0) + 1)
                val cameraSetting = builder.build()
                veRecorderCapture.switchCameraSettings(cameraSetting)
                return
            }
        } else {
            // Max-width capture: the maximum width comes from pictureSizeConfig with accuracy 0.1,
            // and the debug settings record that size-up is off.
            builder.setUseMaxWidthTakePicture(true)
            builder.setMaxWidthTakePictureSizeAccuracy(0.1f)
            HdCaptureStrategy.setUseMaxWidthTakePicture(true)
            val maxCaptureSize = pictureSizeConfig.getCaptureMaxSize(true)
            builder.setMaxWidth(maxCaptureSize)
            CameraDebugConfig.stringSettings["capture_size_upgrade"] = "false"
            CameraDebugConfig.stringSettings["max_width_size"] = maxCaptureSize.toString()
        }

        // Reached when HD is turned off, or when it is turned on without size-up; the size-up
        // branch has already returned.
        veRecorderCapture.switchCameraSettings(builder.build())
    }

    /**
     * Filled in startRecording from the built audio and video settings and returned by
     * getRecorderParams; it stays 0/0 until then or if init throws first.
     */
    private val encodeParams = RecorderParams(0, 0)

    /**
     * Holds the frame size the detect sample was last computed for; starting at 0x0 makes the
     * first real frame trigger the calculation.
     */
    private val sampleSize = VESize(0, 0)
    /**
     * Returns 0 when setup completes and -1 only when a VEException is thrown; other exceptions
     * propagate. The initRecorder return code is logged but does not change the result or the
     * flags.
     */
    override fun startRecording(
        cameraInitStateCallback: RecorderCallback,
        statusChangeCallback: PreviewFrameListener
    ): Int {
        try {
            // Multi preview ratio is turned on only when HDR is off.
            veRecorderCapture.setUseMultiPreviewRatio(!CameraConfig.isHdrEnabled())

            val faceDetectExtParam = VEFaceDetectExtParam()
            val effectFinderException = CoreCamera.isInitialized
            Logger.d("CameraSupplier", "effectFinderException = $effectFinderException")
            val swapBuffers = false
            // The fast face model is used only while zoom is disabled in the camera state.
            faceDetectExtParam.setUseFastModel(!cameraState.zoomEnabled.value!!)
            // The maximum capture size passed here depends on the maxWidthTakePicture state flag.
            val cameraSettings = CameraStateTransformer.buildCameraSettings(
                cameraState,
                pictureSizeConfig.getCaptureMaxSize(cameraState.maxWidthTakePicture.value!!)
            )
            // swapBuffers is always false here, so this call always receives false.
            cameraSettings.enableManualReleaseCaptureResult(swapBuffers)

            val audioSettings = VEAudioEncodeSettings.Builder().Build()

            Logger.d("VEVideoEncodeSettings.Builder", "isSupportHwEncode = " + cameraState.faceDetect.value!!)
            // Hardware encoding below follows cameraState.faceDetect, which is also the value this
            // log prints.
            val videoSettingBuilder =
                VEVideoEncodeSettings.Builder(1)
            val bitrate = cameraState.optionStore.videoBitRate.value!!
            // A positive bitrate switches to the high profile with VBR at that bitrate; 0 or less
            // leaves the builder's defaults.
            if (bitrate > 0) {
                videoSettingBuilder.setEncodeProfile(VEVideoEncodeSettings.ENCODE_PROFILE.ENCODE_PROFILE_HIGH)
                videoSettingBuilder.setVideoBitrate(VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_VBR, bitrate)
            }

            val videoSettings = videoSettingBuilder
                .setSupportHwEnc(cameraState.faceDetect.value!!)
                .build()
            // Copies the values the built settings report into encodeParams, the object
            // getRecorderParams returns.
            encodeParams.audioSampleRate = audioSettings.getSampleRate()
            encodeParams.videoBps = videoSettings.getBps()
            //预览Size
            val previewRadio = cameraState.previewRadio.value!!
            val previewSettings = CameraStateTransformer.buildPreviewSettings(
                cameraState,
                previewSizeConfig.getRenderSize(previewRadio, cameraState.optionStore.hdPreview.value!!)
            )
            //封装下listener，存储起来
            this.registerInitListener(cameraInitStateCallback)
            // registerInitListener runs just before this call so that onNativeInit can reach
            // cameraInitStateCallback once the recorder is ready.
            val initCode = veRecorderCapture.initRecorder(
                cameraState.captureEnabled.value!!, faceDetectExtParam, cameraSettings,
                previewSettings, audioSettings, videoSettings
            )
            Logger.i("CameraSupplier", "veRecorder.init ret: $initCode")
            // Both flags are set as soon as initRecorder returns, whatever its code; cameraOpened
            // is corrected later by the open callbacks.
            initialized = true
            cameraOpened = true

            // The camera asks this callback to choose an fps range. It returns null when fps
            // reduction is off, or when selection throws, for example on a null list.
            recorder.getCurrentCameraCapture().setFpsConfigListener(object : VEListener.VECameraFpsConfigCallback {
                override fun config(fpsList: MutableList<IntArray>?): IntArray? {
                    //fps range 设置部分
                    var suitFps: IntArray? = null
                    if (CameraConfig.isReduceFpsEnabled()) {
                        try {
                            suitFps = selectFpsRange(fpsList!!)
                        } catch (e: Exception) {
                        }
                    }
                    return suitFps
                }
            })
            // Returns null when either list is null. With HD on and max-width capture off, the
            // size-up strategy picks from photoList; otherwise, or if that throws,
            // pictureSizeConfig chooses from both lists.
            veRecorderCapture.setPictureSizeListener(object : VEListener.VEPictureSizeCallback {
                override fun setPictureSize(photoList: MutableList<VESize>?, photoEffectSizes: MutableList<VESize>?): VESize? {
                    var srcPhotoSize: VESize? = null
                    if (photoList == null || photoEffectSizes == null) {
                        return srcPhotoSize
                    }

                    val isHdOn = cameraState.optionStore.hdPictureSwitch.value!!
                    val isFrontCamera = cameraState.uiState.frontFacingFlag.value!!
                    val isUpSize = cameraState.optionStore.maxWidthTakePicture.value!!
                    val renderRadio = cameraState.uiState.previewRadio.value!!
                    try {
                        // This branch and the max-width capture set in setHdEnabled exclude each
                        // other through HdCaptureStrategy.isUseMaxWidthTakePicture.
                        if (isHdOn && !HdCaptureStrategy.isUseMaxWidthTakePicture) {
                            //构建map
                            val list = photoList.map { veSize ->
                                CameraSize(veSize.width, veSize.height)
                            }.toMutableList()
                            //给出结果
                            val maxSize = HdCaptureSizeUpStrategy.pickPictureSize(isFrontCamera, list)
                            //info存一下
                            CameraDebugConfig.stringSettings["capture_size_upgrade"] = "true"
                            CameraDebugConfig.stringSettings["max_width_size"] = maxSize.width.toString() + " × " + maxSize.height
                            //输出
                            return VESize(maxSize.width, maxSize.height)
                        }
                    } catch (throwable: Throwable) {
                        ApmHelper.ensureNotReachHere(throwable, "getNextHdCaptureSize error")
                    }

                    // The fallback receives the HD, front-facing and size-up flags along with the
                    // current UI ratio, so the same lists can give different sizes per camera.
                    srcPhotoSize =
                        pictureSizeConfig.selectPictureSize(
                            isHdOn,
                            isFrontCamera,
                            isUpSize,
                            renderRadio,
                            photoList,
                            photoEffectSizes
                        )
                    return srcPhotoSize
                }
            })
            // Chooses the preview size for the current UI ratio from the supported list, which may
            // be null.
            veRecorderCapture.setPreviewSizeListener(object : VEListener.VEPreviewSizeCallback {
                override fun setPreviewSize(supportList: MutableList<VESize>?): VESize? {
                    val currentRadio = cameraState.uiState.previewRadio.value!!
                    return previewSizeConfig.selectSize(currentRadio, supportList)
                }
            })
            //图层处理
            veRecorderCapture.preSurfaceCreated()

            // Zoom support arrives later through onZoomSupport, once cameraOpenSuccess has
            // requested it.
            setupZoomListener()

            registerCameraStateListener(cameraInitStateCallback, statusChangeCallback)
            registerFrameListener(statusChangeCallback)
            //设置 previewRadio
            applyDefaultRadio()
            // Applying 9:16 first and then observing ensures an output size exists even if the
            // stored ratio never changes.
            observePreviewRadio()

            // Set last, so focus-point callbacks from setMeteringArea reach this listener only
            // after a successful setup; setCameraListener can replace it later.
            statusCallback = statusChangeCallback
            logInfo("ForAssist", "setOnPreviewDataCallbackListener")
        } catch (e: VEException) {
            Logger.i("CameraSupplier", "init vesdk failed, error:" + e.message)
            return -1
        }
        return 0
    }

    private var statusCallback: PreviewFrameListener? = null

    override fun setCameraListener(listener: PreviewFrameListener) {
        statusCallback = listener
    }

    /**
     * Reports every frame to the listener and recomputes the detection sample size only when the
     * frame dimensions change.
     */
    private fun registerFrameListener(frameListener: PreviewFrameListener) {
        //预览信息
        veRecorderCapture.setOnFrameAvailableListener(object : VERecorder.OnFrameAvailableListener {
            // Returning false from shouldFrameRendered is passed back to the recorder for every
            // frame.
            override fun shouldFrameRendered(): Boolean {
                return false
            }

            override fun OnFrameAvailable(
                context: EGLContext?,
                texture: Int,
                format: Int,
                width: Int,
                height: Int,
                currentTimeStamp: Long
            ) {
                frameListener.onFrameAvailable()

                // Size changes are rare, so comparing with the cached size keeps calcDetectSample
                // and the algorithm reconfiguration off the per-frame path.
                if (sampleSize.width != width || sampleSize.height != height) {
                    sampleSize.width = width
                    sampleSize.height = height
                    // This local sampleSize shadows the field; from here on the name refers to the
                    // computed Point, not the cached frame size.
                    val sampleSize = calcDetectSample(width, height)
                    veRecorderCapture.setAlgorithmPreConfig(sampleSize.x, sampleSize.y)
                    frameListener.onDetectSampleSizeChanged(sampleSize.x, sampleSize.y)
                    Logger.i(
                        "CameraSupplier",
                        "set com.lemon.faceu.plugin.camera.detect sample size, width:" + sampleSize.x + ", height:" + sampleSize.y
                    )
                }
            }
        })

    }

    /**
     * Connects camera open, info and error events to the init callback, the frame listener and the
     * open/closed flags that tryRestartCamera checks.
     */
    private fun registerCameraStateListener(
        cameraInitStateCallback: RecorderCallback,
        statusChangeCallback: PreviewFrameListener
    ) {
        //相机状态回调
        veRecorderCapture.setCameraStateListener(object : VEListener.VECameraStateExtListener {
            // Clears cameraOpened so tryRestartCamera will restart the camera while initialized.
            override fun cameraOpenFailed(ret: Int) {
                cameraOpened = false

                cameraInitStateCallback.onCameraOpenResult(false)
                Logger.i("CameraSupplier", "open camera failed:" + ret)
            }

            // Clears cameraClosed, reapplies the stored exposure progress, asks for zoom ability,
            // and enables soft light through a feature Bundle when the option is on.
            override fun cameraOpenSuccess() {
                cameraOpened = true
                cameraClosed = false
                cameraInitStateCallback.onCameraOpenResult(true)
                // The value read here is the exposure field of the state, even though the variable
                // is named zoomValue.
                val zoomValue = cameraState.stateFields.exposure.value!!
                setExposure(zoomValue)
                Logger.i("CameraSupplier", "open camera success")
                veRecorderCapture.requestZoomAbility()
                if (cameraState.optionStore.softLightEnabled.value!!) {
                    val bundle = Bundle()
                    bundle.putBoolean("enable_light_soft", true)
                    veRecorderCapture.setFeatureParameters(bundle)
                }
            }

            // Every info code is stored in lastInfoCode before any of the specific codes are
            // handled.
            override fun onInfo(infoType: Int, ext: Int, msg: String?) {
                lastInfoCode = infoType
                if (infoType == 3) {
                    //receive first frame
                    cameraClosed = false
                    CameraSessionManager.setIsNotPreview(true)
                    statusChangeCallback.onPreviewStart()
                    // The log and the smoothing runtime parameter are posted to the main looper
                    // rather than run on the callback's thread.
                    mainHandler.post(object : Runnable {
                        override fun run() {
                            Logger.i(
                                "CameraSupplier",
                                "first frame received: " + (System.currentTimeMillis() - startTimeMillis)
                            )
                            Logger.i("CameraSupplier", "receive first frame")
                            veRecorderCapture.updateAlgorithmRuntimeParam(
                                VEAlgorithmRuntimeParamKey.FACE_PARAM_BASE_SMOOTH_LEVEL,
                                3f
                            )
                        }
                    })
                }
                // Per the code's log text, 5 marks the camera closing. tryRestartCamera reads
                // cameraClosed to decide whether to restart.
                if (infoType == 5) {
                    cameraClosed = true
                    cameraInitStateCallback.onRecordStart()
                    Logger.i("CameraSupplier", "camera close")
                }
                // Expects msg as two integers separated by "x", for example "1920x1080". Any other
                // part count is skipped, and non-numeric parts are ignored by the empty catch.
                if (infoType == 50 && msg != null) {
                    val sizeList = msg.split("x")
                    if (sizeList.size == 2) {
                        try {
                            val height = sizeList[1].toInt()
                            val width = sizeList[0].toInt()
                            statusChangeCallback.onSizeChanged(VESize(width, height))
                            cameraSize.width = height
                            cameraSize.height = width
                        } catch (ignored: Exception) {

                        }
                    }
                    Logger.i("CameraSupplier", "msg : $msg")
                }
            }

            override fun onError(ret: Int, msg: String?) {
                Logger.i("CameraSupplier", "onError ret: " + ret + "   msg : " + msg)
                cameraInitStateCallback.onError(ret, msg)
            }
        })
    }

    /**
     * Stored by setPreviewRadioListener and forwarded to the wrapper only from onNativeInit.
     */
    private var previewRadioListener: VERecorder.VEPreviewRadioListener? = null
    /**
     * True after info code 5, false again on open success or first frame; it is one of the
     * conditions that lets tryRestartCamera restart the camera.
     */
    private var cameraClosed: Boolean = false
    /**
     * Used only to post the first-frame work onto the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getRecorderParams(): RecorderParams = encodeParams


    override fun onStart() {
        veRecorderCapture.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Returns the live cameraSize object, so callers see later updates from info code 50 and could
     * change it.
     */
    override fun getPreviewSize(): VESize = cameraSize

    /**
     * Starts at 1080x1920 until the camera reports a size; it is also the size
     * FocusSettingsFactory receives for focus and metering.
     */
    private val cameraSize = VESize(1080, 1920)

    override fun forceFaceAttrDetection() {
        veRecorderCapture.updateAlgorithmRuntimeParam(VEAlgorithmRuntimeParamKey.FACE_ATTR_FORCE_DETEC, 1.0f)
    }

    override fun initFaceBeautyDetectV3() {
        val param = VEFaceBeautyDetectExtParam()
        param.setUseV3Model(true)
        veRecorderCapture.initFaceBeautyDetectExtParam(param)
    }

    /**
     * Counterpart of the 1001 render-released branch: it records radioChanged against the
     * previously stored radio, then stores the current radio and marks the recorder as created and
     * not destroyed.
     */
    override fun markRenderCreated() {
        val currentRadio: VEPreviewRadio = cameraState.stateFields.previewRadio.value!!
        val currentCameraRenderState = cameraState.stateFields.displayParams.value!!
        currentCameraRenderState.radioChanged = currentRadio != currentCameraRenderState.radio

        currentCameraRenderState.radio = currentRadio
        currentCameraRenderState.recorderCreated = true
        currentCameraRenderState.recorderDestroyed = false
        Logger.i(
            "CameraSupplier", "VERecorder render created success callback: recorder = $recorder," +
                    "\ncurrent radio ：$currentRadio " + "\n cameraRenderState = $currentCameraRenderState"
        )
        cameraState.stateFields.displayParams.update(currentCameraRenderState, true)


        // With HDR on, the existing previewSize value is pushed back through update with true,
        // without changing the value.
        if (CameraConfig.isHdrEnabled()) {
            val metaState = cameraState.stateFields.previewSize.value!!
            cameraState.stateFields.previewSize.update(metaState, true)
        }
    }

    /**
     * Only onZoomSupport has an effect here; it records support and the maximum, while zoom
     * changes are ignored and smooth zoom is declined.
     */
    private fun setupZoomListener() {
        //ZoomSupport
        veRecorderCapture.setCameraZoomListener(object : VERecorder.VECameraZoomListener {
            override fun onChange(cameraType: Int, zoom: Float, smooth: Boolean) {
            }

            override fun onZoomSupport(
                cameraType: Int,
                zoomSupported: Boolean,
                smoothSupported: Boolean,
                maxZoom: Float,
                zoomRatios: MutableList<Int>?
            ) {
                //支持zoom ability
                Logger.i(
                    "CameraSupplier",
                    "cameraType:$cameraType, supportZoom:$zoomSupported, supportSmooth:$smoothSupported, maxZoom:$maxZoom"
                )
                supportZoom = zoomSupported
                maxZoomValue = maxZoom
            }

            override fun enableSmooth(): Boolean {
                return false
            }
        })
    }

    private fun registerInitListener(cameraInitStateCallback: RecorderCallback) {
        stateListener.setInitCallback(cameraInitStateCallback)
        veRecorderCapture.setRecorderStateListener(stateListener)
    }

    /**
     * Stores the render size for the ratio and derives the view-to-render scale factors that
     * onFaceDetected applies.
     */
    override fun focusAt(previewWidth: Float, previewHeight: Float, ratio: VEPreviewRadio, fullScreenUI: Boolean) {
        val previewSize = previewSizeConfig.getRenderSize(ratio, fullScreenUI)
        cameraState.runtimeState.currentSize.value = previewSize

        // For example, a 1080 px wide view over a 720 px wide render gives a scale of 1.5.
        val width = previewWidth / previewSize.width
        var height: Float
        val ratioValue = ratio
        // For square and round ratios the height scale copies the width scale, so previewHeight is
        // not used.
        if (ratioValue == VEPreviewRadio.RADIO_ROUND || ratioValue == VEPreviewRadio.RADIO_1_1) {
            height = width
        } else {
            height = previewHeight / previewSize.height
        }
        widthScale = width.toFloat()
        heightScale = height.toFloat()
    }

    interface PreviewDataCallback {
        fun onPreviewData(byteBuffer: ByteBuffer, width: Int, height: Int)


    }

    /**
     * A non-null callback installs a recorder listener that casts each frame to a byte-buffer
     * frame; null removes the recorder listener entirely.
     */
    override fun setPreviewDataCallback(callback: PreviewDataCallback?) {
        this.previewDataCallback = callback
        if (this.previewDataCallback != null) {
            recorder.setOnPreviewDataCallbackListener {
                logInfo("VideoStream", "it.width: " + it.width + ", it.height: " + it.height)
                val dataCallback = previewDataCallback
                if (dataCallback != null) {
                    val byteBuffer = (it.frame as VEFrame.ByteBufferFrame).byteBuffer
                    dataCallback.onPreviewData(byteBuffer, it.width, it.height)
                }
            }
        } else {
            recorder.setOnPreviewDataCallbackListener(null)
        }
    }

    /**
     * Pauses capture, stops texture rendering, drops the gravity sensor and stops monitoring;
     * resume reverses each of these steps.
     */
    override fun onPause() {
        Logger.d("CameraSupplier", "onPause")
        veRecorderCapture.onPause()
        veRecorderCapture.preventTextureRender(true)
        cameraGravitySupplier.unregisterSensor()
        //暂停监控采集
        CameraMonitor.stop()
    }

    /**
     * Releases the wrapper and unregisters the sensor; it does not call CameraMonitor.stop.
     */
    override fun release() {
        Logger.d("CameraSupplier", "release")
        veRecorderCapture.release()
        cameraGravitySupplier.unregisterSensor()
    }

    override fun resume() {
        Logger.d("CameraSupplier", "onResume")
        veRecorderCapture.resume()
        veRecorderCapture.preventTextureRender(false)
        cameraGravitySupplier.registerSensor()
        //开启监控采集
        CameraMonitor.start()
    }

    override fun setCaptureMirror(mode: VERecorder.VEMirrorMode) {
        veRecorderCapture.setCaptureMirror(mode)
    }

    override fun setClientState(state: Int) {
        veRecorderCapture.setClientState(state)
    }

    override fun setPaddingBottomInRatio34(paddingBottomInRatio34: Float) {
        veRecorderCapture.setPaddingBottomInRatio34(paddingBottomInRatio34)
    }

    /**
     * Updates the same runtime sizes and debug render size as setPreviewRatio, also stores the
     * preview rectangle in UI state, then applies the ratio with that rectangle and target height.
     */
    override fun setPreviewArea(ratio: VEPreviewRadio, fullScreen: Boolean, rect: RectF, targetViewHeight: Int) {
        val previewSize = previewSizeConfig.getPreviewSize(ratio)
        val renderSize = previewSizeConfig.getRenderSize(ratio, fullScreen)
        CameraDebugConfig.updateRenderSize(renderSize)
        cameraState.runtimeState.previewSize.value = previewSize
        cameraState.runtimeState.currentSize.value = renderSize

        val previewRect = cameraState.uiState.previewRect
        previewRect.update(rect)

        veRecorderCapture.applyPreviewRatio(ratio, previewSize, renderSize, rect, targetViewHeight)
    }


    override fun setPreviewRadioListener(listener: VERecorder.VEPreviewRadioListener) {
        this.previewRadioListener = listener
    }

    override fun setPreviewRatio(
        ratio: VEPreviewRadio,
        fullScreen: Boolean,
        fullScreenSize: VESize?
    ) {
        val previewSize = previewSizeConfig.getPreviewSize(ratio)
        val renderSize = previewSizeConfig.getRenderSize(ratio, fullScreen)
        CameraDebugConfig.updateRenderSize(renderSize)
        cameraState.runtimeState.previewSize.value = previewSize
        cameraState.runtimeState.currentSize.value = renderSize

        Logger.i(
            "CameraSupplier",
            "setPreviewRatio, ratio:" + ratio + ", previewSize:" + previewSize + ", renderSize:" + renderSize + " fullScreenSize:" + fullScreenSize
        )
        // Only square and round ratios recompute the bottom padding before the ratio is applied.
        if (ratio === VEPreviewRadio.RADIO_1_1 || ratio === VEPreviewRadio.RADIO_ROUND) {
            updateBottomPadding()
        }
        veRecorderCapture.setPreviewRatio(
            ratio,
            previewSize,
            renderSize,
            14,  //默认包裹
            fullScreenSize,
            CoreCamera.context
        )
    }

    override fun setFlashMode(mode: FlashMode) {
        veRecorderCapture.switchFlashMode(mode.toVeMode())
    }

    /**
     * In image mode camera params are included; otherwise null is passed. No face focus-point
     * callback is given, and the result goes to the plain focus path.
     */
    override fun setFocusArea(
        point: Point,
        width: Int,
        height: Int,
        density: Float,
        needFocus: Boolean,
        needMetering: Boolean
    ) {
        val enable = cameraState.optionStore.imageMode.value!!
        val cameraParams = if (enable) getCameraParams() else null
        val focusSettings = FocusSettingsFactory.buildFocusSettings(
            cameraParams,
            cameraSize, point, width, height, density,
            needFocus, needMetering, enable,
            null,
            cameraState.optionStore.focusLockStrategy.value!!
        )
        veRecorderCapture.setFocus(focusSettings)
    }

    /**
     * Re-registers the preview ratio observer on the new state; listeners added to the previous
     * state object are not removed here.
     */
    override fun setCameraState(cameraState: CameraState) {
        this.cameraState = cameraState
        observePreviewRadio()
    }


    /**
     * Face rectangles are rescaled only after focusAt has set both scale factors; null info or a
     * zero scale leaves them unchanged.
     */
    override fun onFaceDetected(faceInfo: VEFaceDetectInfo?) {
        if (widthScale == 0.0f || heightScale == 0.0f || faceInfo == null) {

        } else {
            for (face in faceInfo.info) {
                updateDetectInfo(face)
            }
        }
    }

    /**
     * Scales the rectangle in place, truncating each edge to Int; the indexed assignment calls
     * rect.set(left, top, right, bottom). With scales 1.5 and 2, a left of 100 becomes 150 and a
     * top of 50 becomes 100.
     */
    private fun updateDetectInfo(info: VEFaceDetect) {

        val left = (info.rect.left * widthScale).toInt()
        val top = (info.rect.top * heightScale).toInt()
        val right = (info.rect.right * widthScale).toInt()
        val bottom = (info.rect.bottom * heightScale).toInt()
        info.rect[left, top, right] = bottom
    }

    /**
     * Walks the ranges in order, and the first range whose upper bound reaches targetFps becomes
     * the candidate. A later range replaces it only if its upper bound also reaches the target and
     * is wider. The middle test, upper - target <= selectedUpper - target, reduces to upper <= the
     * current upper bound. Returns null for an empty list or when no upper bound reaches the target. The event is
     * reported only when a range is chosen.
     */
    fun selectFpsRange(fpsList: List<IntArray>): IntArray? {
        // The target comes from CameraConfig each time and is compared with each range's upper
        // bound (index 1); index 0 is the lower bound.
        val targetFps = CameraConfig.getFrameRate()
        logInfo("CameraSupplier", "setCameraFps: targetFps: $targetFps")
        for (fps in fpsList) {
            logInfo("CameraSupplier", "setCameraFps: supportFps: " + fps.contentToString())
        }
        // -1 means no range selected yet; on the iteration that first selects an index, the span
        // comparison against itself cannot replace it.
        var selectIndex = -1
        fpsList.forEachIndexed { index, range ->
            val upper = range[1]
            val lower = range[0]
            // first range whose upper bound reaches the target fps
            if (selectIndex == -1 && upper >= targetFps) {
                selectIndex = index
            }
            if (selectIndex >= 0) {
                val selectedSpan = fpsList[selectIndex][1] - fpsList[selectIndex][0]
                // The targetFps terms cancel, so this compares upper against the selected upper bound.
                // For example, with target 30 and candidate [15,30] (span 15), a later [0,30]
                // qualifies because 30 <= 30 and its span 30 > 15.
                if (upper >= targetFps && upper - targetFps <= fpsList[selectIndex][1] - targetFps && upper - lower > selectedSpan) {
                    selectIndex = index
                }
            }
        }
        // Only a chosen range is reported and returned; the camera then receives null through the
        // fps config callback.
        if (selectIndex >= 0) {
            val params = HashMap<String, Any>()
            params["target_fps"] = targetFps
            params["select_range_upper"] = fpsList[selectIndex][1]
            params["select_range_lower"] = fpsList[selectIndex][0]
            EventReporter.trackEvent("event_reduce_camera_fps", params)
            logInfo("CameraSupplier", "setCameraFps: target fps range: " + Arrays.toString(fpsList[selectIndex]))
            return fpsList[selectIndex]
        }
        logInfo("CameraSupplier", "setCameraFps: select null")
        return null
    }

    /**
     * Chooses between a plain camera change and a full settings switch, depending on whether the
     * size flag for the new facing differs from the last one.
     */
    override fun switchCameraFacing(frontCamera: Boolean) {
        Logger.i("CameraSupplier", "frontCamera:$frontCamera")
        HdCaptureSizeUpStrategy.setUseFrontCamera(frontCamera)

        // selectSizeFlag's value is compared with lastFacingFront; when they match, only the
        // facing changes.
        val isUpSize = cameraState.selectSizeFlag(frontCamera).value!!
        val cameraFacing = if (frontCamera)
            VECameraSettings.CAMERA_FACING_ID.FACING_FRONT
        else
            VECameraSettings.CAMERA_FACING_ID.FACING_BACK
        if (isUpSize == lastFacingFront) {
            veRecorderCapture.changeCamera(cameraFacing)
        } else {
            // lastFacingFront is updated before the settings null check, so it changes even when
            // no switch happens.
            lastFacingFront = isUpSize
            val cameraSettings = veRecorderCapture.getCameraSettings()
            if (cameraSettings != null) {
                // The new settings set ZSL to the same size flag and carry the new facing.
                cameraSettings.setEnableZsl(isUpSize)
                cameraSettings.cameraFacing = cameraFacing
                veRecorderCapture.switchCamera(cameraSettings)
            }
        }
    }

    override fun preventTextureRender(preventRender: Boolean) {
        veRecorderCapture.preventTextureRender(preventRender)
    }

    /**
     * The frame rate is passed directly to the current camera capture as its scene mode.
     */
    override fun setFrameRate(frameRate: Int) {
        recorder.getCurrentCameraCapture().setSceneMode(frameRate)
    }


    /**
     * Chooses a downsampling factor from the shorter edge, divides both edges by it, and clears
     * the lowest bit so the results are even.
     */
    fun calcDetectSample(srcWidth: Int, srcHeight: Int): Point {
        val smallEdge = Math.min(srcWidth, srcHeight)
        var sample: Int
        // Examples: 1080x1920 has shorter edge 1080, so sample 3 gives 360x640. 2160x3840 gives
        // 2160 / 480 = 4, so 540x960. Edges of 3360 and above give 7.
        if (smallEdge > 3360) {
            sample = 7
        } else if (smallEdge >= 1920) {
            sample = smallEdge / 480
        } else if (smallEdge >= 768) {
            sample = 3
        } else if (srcWidth shr 1 >= 256 && srcHeight shr 1 >= 256) {
            sample = 2
        } else {
            sample = 1
        }

        // Kotlin's infix and binds looser than the division, so the quotient is masked. With
        // sample 3, 1000 gives 333 and then 332.
        val newSrcWidth = srcWidth / sample and 1.inv() // 2字节对齐
        val newSrcHeight = srcHeight / sample and 1.inv() // 2字节对齐
        Logger.i(
            "SampleSizeHelper",
            "calcDetectSample width: $srcWidth, height: $srcHeight, sample: $sample, sw: $newSrcWidth, sh: $newSrcHeight"
        )
        return Point(newSrcWidth, newSrcHeight)
    }

    companion object {
        /**
         * Passes the message through LogTextFormatter.format before Log.i and returns Log.i's
         * result; the MethodCollector calls bracket the logging.
         */
        @Proxy("i")
        @TargetClass("android.util.Log")
        @JvmStatic
        fun logInfo(tag: String?, msg: String?): Int {
            MethodCollector.i(72574)
            val result = Log.i(tag, LogTextFormatter.format(msg))
            MethodCollector.o(72574)
            return result
        }
    }
}
