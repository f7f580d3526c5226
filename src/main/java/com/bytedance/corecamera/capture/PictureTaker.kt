/*
 * Takes still pictures through a VERecorder. It picks one of three paths from flags in the current
 * CameraState: an HD capture through the recorder's capture API, a screen shot that also returns
 * the original frame, or a plain screen shot of the preview. takePicture runs prepareCapture first
 * to set the client state, the mirror mode and optional face-beautify detection. Every path wraps
 * the caller's PictureListener in a TakePictureCallbackImpl, so the nested callback classes report
 * size, success, failure and light requests through one CaptureListener. The screen-shot size
 * comes from the camera preview width and the aspect of the configured preview ratio.
 */
package com.bytedance.corecamera.capture

import android.graphics.Bitmap
import com.bytedance.corecamera.CoreCamera
import com.bytedance.corecamera.camera.CameraController
import com.bytedance.corecamera.camera.metadata.MetaDataCollector
import com.bytedance.corecamera.util.CameraMonitor
import com.bytedance.corecamera.util.FeatureFlags
import com.bytedance.corecamera.util.ScreenInfo
import com.bytedance.corecamera.state.CameraState
import com.bytedance.strategy.telemetry.CameraSizeHolder
import com.bytedance.util.Logger as CameraLog
import com.ss.android.ttve.model.VEFrame
import com.ss.android.vesdk.VEPreviewRadio
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VERecorder.IBitmapCaptureCallback
import com.ss.android.vesdk.VERecorder.IBitmapShotScreenCallback
import com.ss.android.vesdk.VERecorder.ILightSoftCallback
import com.ss.android.vesdk.VERecorder.IVEFrameShotScreenCallback
import com.ss.android.vesdk.VESize
import com.ss.android.vesdk.algorithm.VEFaceBeautifyDetectExtParam

/**
 * hdTakePictureStrategy is not used directly here; it is handed to every TakePictureCallbackImpl
 * that createCallbackHandler builds.
 */
class PictureTaker(
    private val veRecorder: VERecorder,
    var state: CameraState,
    val pictureSizeConfig: PictureSizeProvider,
    val cameraSupplier: CameraController,
    private val hdTakePictureStrategy: TakePictureCallback,
) : PictureSupplier {


    /**
     * Set just before each HD capture and read in onImageRenderSuccess to log elapsed time; a
     * second HD capture started before the first returns overwrites it.
     */
    var startTime: Long = 0
    /**
     * All recorder calls in this class go through this wrapper around the same veRecorder.
     */
    private val recordController = TakePictureInnerSupplier(veRecorder)
    /**
     * Asks pictureSizeConfig for the preview size for the current ratio and the screen size;
     * callers use only its width-to-height proportion.
     */
    private fun getPreviewSize(): VESize {
        val screenSize =
            VESize(
                ScreenInfo.screenWidth,
                ScreenInfo.screenHeight
            )
        val previewSize = pictureSizeConfig.getPreviewSize(
            state.fieldsHolder.previewRadio.value,
            screenSize
        )
        return previewSize
    }

    private fun initFaceBeautifyParam() {
        val param = VEFaceBeautifyDetectExtParam()
        param.algoDespeckleReserve = true
        recordController.initFaceBeautifyDetectExtParam(param)
    }

    /**
     * Width is always the camera preview width. For 1:1 or round the height equals the width;
     * otherwise the height is scaled by previewHeight/previewWidth, multiplying before the integer
     * division. Example: camera width 1080 with preview 720x1280 gives 1080*1280/720 = 1920, so
     * 1080x1920. A previewWidth of 0 makes the division throw.
     */
    private fun calculatePictureSize(cameraRadio: VEPreviewRadio, previewWidth: Int, previewHeight: Int) : VESize {
        val size = cameraSupplier.getPreviewSize()
        var surfaceWidth: Int
        var surfaceHeight: Int
        if (cameraRadio == VEPreviewRadio.RADIO_1_1 || cameraRadio == VEPreviewRadio.RADIO_ROUND) {
            surfaceWidth = size.width
            surfaceHeight = size.width
        } else {
            surfaceWidth = size.width
            surfaceHeight = size.width * previewHeight / previewWidth
        }
        return VESize(surfaceWidth, surfaceHeight)
    }

    /**
     * The parameter object is initialised first, so detection is enabled with algoDespeckleReserve
     * set; type 1 is sent for HD capture and 2 otherwise.
     */
    private fun enableFaceBeautify(isHdCapture: Boolean) {
        initFaceBeautifyParam()
        val type = (if (isHdCapture) 1 else 2)
        recordController.enableFaceBeautifyDetect(type)
    }

    /**
     * A fresh wrapper is built per capture and gets the state reference current at this moment, so
     * a later updateCameraState does not reach it.
     */
    private fun createCallbackHandler(pictureListener: PictureListener): CaptureListener {
        return TakePictureCallbackImpl(
            state,
            pictureListener,
            this,
            cameraSupplier,
            hdTakePictureStrategy
        )
    }

    /**
     * Only a rear camera with effects enabled is mirrored. Direction 0 or 2 selects Y_MIRROR and
     * any other value selects X_MIRROR; for example, direction 1 gives X_MIRROR. Every other case
     * resets to NO_MIRROR, so a mirror left by an earlier capture is cleared.
     */
    fun prepareCapture() {
        cameraSupplier.setClientState(2)
        val frontCamera = state.fieldsHolder.frontFacingFlag.value
        val enableEffect = state.fieldsHolder.previewEnableEffect.value
        if (!frontCamera && enableEffect) {
            val direction = CameraMonitor.getDirection()
            CameraLog.i(LOG_TAG, "capture current phone direction is $direction")
            val mode = if (direction != 0
                && direction != 2
            ) VERecorder.VEMirrorMode.X_MIRROR else VERecorder.VEMirrorMode.Y_MIRROR
            cameraSupplier.setCaptureMirror(mode)
        } else {
            cameraSupplier.setCaptureMirror(VERecorder.VEMirrorMode.NO_MIRROR)
        }

        // The detect type follows sensorFocusEnabled, the same flag takePicture uses to choose the
        // HD path, so type 1 always pairs with an HD capture.
        val faceBeautify = state.fieldsHolder.faceBeautyEnable.value
        if (faceBeautify) {
            val isHdCapture = state.fieldsHolder.sensorFocusEnabled.value
            enableFaceBeautify(isHdCapture)
        }
    }

    /**
     * sensorFocusEnabled wins over originBufferCaptureEnable. Only when both are false is the
     * plain screen shot taken.
     */
    override fun takePicture(pictureListener: PictureListener) {
        prepareCapture()
        val hdOpen = state.fieldsHolder.sensorFocusEnabled.value
        val normalTakeOpen = state.fieldsHolder.originBufferCaptureEnable.value
        if (hdOpen) {
            takeHdPicture(pictureListener)
        } else if (normalTakeOpen) {
            takeNormalPictureWithOriginBuffer(pictureListener)
        } else {
            takeNormalPicture(pictureListener)
        }

    }

    /**
     * Does not call prepareCapture itself, so a caller going straight here keeps whatever mirror
     * and beautify settings are already in place.
     */
    override fun takeNormalPicture(pictureListener: PictureListener, isShotCurrentScreen: Boolean) {
        val listenerWrapper = createCallbackHandler(pictureListener)
        val previewSize = getPreviewSize()

        val mBitmapCallback = ShotScreenBitmapCallback(listenerWrapper)
        val pictureSize = calculatePictureSize(state.fieldsHolder.previewRadio.value, previewSize.width, previewSize.height)
        CameraLog.i(LOG_TAG, "take picture real ,width:${pictureSize.width}, height:${pictureSize.height}")
        if(FeatureFlags.isResetTextureSize()) {
            listenerWrapper.setSize(pictureSize.width, pictureSize.height)
        }
        // No frame callback is passed, so only the bitmap result reaches the listener on this
        // path.
        recordController.shotScreen(pictureSize.width, pictureSize.height, true, mBitmapCallback, null, false, isShotCurrentScreen = isShotCurrentScreen)
    }

    /**
     * Passes both a bitmap and a frame callback, with the final flag true, so the listener can
     * receive both takePictureSuccess and onFrameReady for one shot.
     */
    fun takeNormalPictureWithOriginBuffer(pictureListener: PictureListener) {
        val listenerWrapper = createCallbackHandler(pictureListener)
        val bitmapCallback = ShotScreenBitmapLogCallback(listenerWrapper)
        val frameCallback = ShotScreenFrameCallback(listenerWrapper)
        CameraLog.d(LOG_TAG, "takeNormalPictureWithOriginBuffer")
        val previewSize = getPreviewSize()
        val pictureSize = calculatePictureSize(state.fieldsHolder.previewRadio.value, previewSize.width, previewSize.height)
        CameraLog.i(LOG_TAG, "take picture real ,width:${pictureSize.width}, height:${pictureSize.height}")
        if(FeatureFlags.isResetTextureSize()) {
            listenerWrapper.setSize(pictureSize.width, pictureSize.height)
        }
        recordController.shotScreen(pictureSize.width, pictureSize.height, true, bitmapCallback, frameCallback, true)
    }

    fun takeHdPicture(pictureListener: PictureListener) {

        CameraLog.d(LOG_TAG, "take" + "HDPicture")
        val listenerWrapper = createCallbackHandler(pictureListener)
        // When true, the image result is handled on CoreCamera's thread pool, and an error does
        // not reset preventTextureRender.
        val isSync = state.fieldsHolder.runOnThreadPool.value
        // The enum's ordinal is sent as an int, so reordering the enum changes the mode the
        // recorder receives.
        val captureMode = state.fieldsHolder.captureMode.value.ordinal
        val bitmpaCaptureCallBack = object : IBitmapCaptureCallback {
            // The time and size are recorded here only when isInstantiateOnShutter is true;
            // onImageRenderPending does it when the flag is false, so only one of the two
            // callbacks calls setSize.
            override fun onShutter(width: Int, height: Int) {
                CameraLog.i(LOG_TAG, "onShutter " + width + "x" + height)
                val enableResize = FeatureFlags.isInstantiateOnShutter()
                if(enableResize) {
                    CameraSizeHolder.takePictureTime = System.currentTimeMillis()
                    CameraLog.i(LOG_TAG, "enable onShutter callback")
                    listenerWrapper.setSize(width, height)
                }
            }

            override fun onImageRenderPending(width: Int, height: Int) {
                CameraLog.e(LOG_TAG, "hd_take onImageRenderPending $width $height")
                // The listener's onShutter fires here whatever the flag's value.
                listenerWrapper.onShutter()
                val enableResize = FeatureFlags.isInstantiateOnShutter()
                if(!enableResize) {
                    CameraSizeHolder.takePictureTime = System.currentTimeMillis()
                    CameraLog.i(LOG_TAG, "enable onImageRenderPending callback")
                    listenerWrapper.setSize(width, height)
                }

            }

            // The frame time is stamped on the callback thread before any posting, so it excludes
            // queue delay on the pool. A null bitmap is reported as a failure; metadata and
            // jpegData are passed only if a frame is present.
            override fun onImageRenderSuccess(bitmap: Bitmap?, frame: VEFrame?) {
                CameraSizeHolder.setCameraFrameTime(System.currentTimeMillis())
                CameraLog.e("hd_take", "onImage costTime: " + (System.currentTimeMillis() - startTime))
                val runnable = Runnable {
                    val onImageStart = System.currentTimeMillis()
                    if (bitmap != null) {
                        CameraLog.i(LOG_TAG, "onImage, width:${bitmap.width}, height:${bitmap.height}")
                        MetaDataCollector.collect().updateMetaData(frame?.metaData)
                        listenerWrapper.takePictureSuccess(bitmap, frame?.jpegData)
                    } else {
                        listenerWrapper.onCaptureFailed()
                        CameraLog.e(LOG_TAG, "take hd picture, bitmap is null")
                    }
                    CameraLog.e("hd_take", "onImage runnable time: " + (System.currentTimeMillis() - onImageStart))
                }
                if (isSync) {
                    CoreCamera.threadPool.post(runnable, "task_onImage")
                } else {
                    runnable.run()
                }
            }

            // A ret of 0 is ignored entirely. The parameter state shadows the class field inside
            // this method.
            override fun onImageError(state: Int, ret: Int) {
                if (ret != 0) {
                    listenerWrapper.onCaptureFailed()
                    if (!isSync) {
                        cameraSupplier.preventTextureRender(false)
                    }
                    CameraLog.e(LOG_TAG, "take picture failed, state:$state, ret:$ret")
                }
            }
        }
        startTime = System.currentTimeMillis()
        recordController.capture(
            captureMode,
            isSync,
            false,
            IncreaseLightCallback(listenerWrapper),
            bitmpaCaptureCallBack
        )
    }

    override fun updateCameraState(cameraState: CameraState) {
        this.state = cameraState
    }

    override fun pauseEffectAudio(pause: Boolean) {
        recordController.pauseEffectAudio(pause)
    }


    /**
     * Forwards the frame and status without checking either; the listener must handle a null frame
     * or a failing status.
     */
    class ShotScreenFrameCallback(private val captureListener: CaptureListener) :
        IVEFrameShotScreenCallback {
        override fun onShotScreen(frame: VEFrame?, status: Int) {
            captureListener.onFrameReady(frame, status)
        }
    }

    /**
     * Success needs both a non-null bitmap and status 0; a bitmap with a nonzero status is still
     * reported as a failure.
     */
    class ShotScreenBitmapCallback(private val captureListener: CaptureListener) :
        IBitmapShotScreenCallback {
        override fun onShotScreen(bitmap: Bitmap?, status: Int) {
            CameraSizeHolder.setCameraFrameTime(System.currentTimeMillis(), false)
            if (bitmap != null && status == 0) {
                CameraLog.i(LOG_TAG, "take picture,width:${bitmap.width}, height:${bitmap.height}")
                captureListener.takePictureSuccess(bitmap)
            } else {
                captureListener.onCaptureFailed()
            }
        }
    }

    /**
     * Behaves the same as ShotScreenBitmapCallback and differs only in its log text.
     */
    class ShotScreenBitmapLogCallback(private val captureListener: CaptureListener) :
        IBitmapShotScreenCallback {
        override fun onShotScreen(bitmap: Bitmap?, status: Int) {
            CameraSizeHolder.setCameraFrameTime(System.currentTimeMillis(), false)
            if (bitmap != null && status == 0) {
                CameraLog.i(
                    LOG_TAG,
                    "take picture, bitmap width:${bitmap.width}, bitmap height:${bitmap.height}"
                )
                captureListener.takePictureSuccess(bitmap)
            } else {
                captureListener.onCaptureFailed()
            }
        }
    }

    /**
     * Relays the recorder's light request to the listener unchanged.
     */
    class IncreaseLightCallback(private val captureListener: CaptureListener) :
        ILightSoftCallback {
        override fun increaseLight() {
            captureListener.increaseLight()
        }
    }

    companion object{
        private const val LOG_TAG = "TakePictureSupplier"
    }
}
