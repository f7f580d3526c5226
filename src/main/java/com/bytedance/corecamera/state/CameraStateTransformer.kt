/*
 * Turns a CameraState into the VE SDK camera and preview settings objects, and fills a CameraState
 * from ratio, UI and default configs. applyToState is the entry point for filling: it takes
 * defaults from CameraConfigHolder, writes the UI params into the state fields, overrides a few of
 * them, then hands off to CameraState.applyParams. buildCameraSettings and buildPreviewSettings
 * only read the values filled this way. They cast them to Boolean, VESize, Number and
 * VEPreviewRadio.
 */
package com.bytedance.corecamera.state

import android.util.Log
import com.bytedance.corecamera.CameraConfigHolder
import com.bytedance.corecamera.CameraDefaultConfig
import com.bytedance.corecamera.CameraRatioConfig
import com.bytedance.corecamera.CameraUiParams
import com.bytedance.corecamera.debug.CameraDebugConfig
import com.bytedance.corecamera.debug.PreviewFpsOptions
import com.bytedance.strategy.corecamera.HdCaptureSizeUpStrategy
import com.bytedance.strategy.corecamera.HdCaptureStrategy
import com.bytedance.util.Logger
import com.draletro.beauty.filehook.LogTextFormatter
import com.ss.android.vesdk.VECameraSettings
import com.ss.android.vesdk.VEDisplaySettings
import com.ss.android.vesdk.VEPreviewRadio
import com.ss.android.vesdk.VEPreviewSettings
import com.ss.android.vesdk.VESize
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

object CameraStateTransformer {
    private fun applyUiParamsToState(stateStorage: CameraStateFields, uiParams: CameraUiParams) {
        stateStorage.applyUiParams(uiParams)
    }

    /**
     * Maps a stored flash mode number to the SDK strategy: 0 torch fake, 1 pre-and-main, 2 real
     * flash, 3 simulated flash. Any other value, such as -1 or 7, falls back to the torch fake
     * strategy.
     */
    private fun toFlashStrategy(flashMode: Int): VECameraSettings.CAMERA_CAPTURE_FLASH_STRATEGY {
        val result: VECameraSettings.CAMERA_CAPTURE_FLASH_STRATEGY = when (flashMode) {
            0 -> VECameraSettings.CAMERA_CAPTURE_FLASH_STRATEGY.TorchFakeStrategy
            1 -> VECameraSettings.CAMERA_CAPTURE_FLASH_STRATEGY.PreAndMainStrategy
            2 -> VECameraSettings.CAMERA_CAPTURE_FLASH_STRATEGY.FlashOnRealStrategy
            3 -> VECameraSettings.CAMERA_CAPTURE_FLASH_STRATEGY.FlashOnSimulatedStrategy
            else ->
                VECameraSettings.CAMERA_CAPTURE_FLASH_STRATEGY.TorchFakeStrategy
        }
        Logger.i("buildCaptureFlashStrategy", "captureFlashStrategy = $result")
        return result
    }

    /**
     * The Lancet annotations target android.util.Log.d with this method; it passes the message
     * through LogTextFormatter.format before logging.
     */
    @Proxy("d")
    @TargetClass("android.util.Log")
    @JvmStatic
    fun logDebug(tag: String, msg: String): Int {
        return Log.d(tag, LogTextFormatter.format(msg))
    }

    fun buildCameraSettings(cameraState: CameraState, maxPictureSize: Int): VECameraSettings {
        // Facing and output mode come from the state's front-facing flag and surface-mode switch:
        // surface mode true gives SURFACE output, false gives FRAME.
        val facing =
            if (cameraState.frontFacing.value as Boolean) VECameraSettings.CAMERA_FACING_ID.FACING_FRONT else VECameraSettings.CAMERA_FACING_ID.FACING_BACK
        val outputMode =
            if (cameraState.surfaceMode.value as Boolean) VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE else VECameraSettings.CAMERA_OUTPUT_MODE.FRAME

        Logger.e(
            "CameraStateTransformer",
            "preview.width: " + (cameraState.settings.previewSize.value as VESize).width + "  preview.height: " + (cameraState.settings.previewSize.value as VESize).height
        )

        // The ZSL flag is chosen with the same facing value as setCameraFacing, so front and back
        // cameras keep separate ZSL switches. The flash strategy number is truncated to an Int
        // before mapping.
        val builder = VECameraSettings.Builder()
            .setPreviewSize((cameraState.optionStore.previewSize.value as VESize).width, (cameraState.optionStore.previewSize.value as VESize).height)
            .setCameraFacing(facing).setOutPutMode(outputMode)
            .setEnableZsl(cameraState.selectSizeFlag(cameraState.frontFacing.value as Boolean).value as Boolean)
            .enableShutterSound(false)
            .forceRunUpdateTexImg(cameraState.optionStore.forceUpdateTexImg.value as Boolean)
            .enableRetryOpenCamera(true).setRetryCnt(30)
            .enableFrontFacingVideoContinueFocus(true)
            .enableSwitchFlashSleepToTakeEffect(true)
            .setCameraFaceDetect((cameraState.optionStore.cameraFaceDetect.value as Boolean)) //是否开启人脸检测，针对硬件检测
            .setOptionFlag(8.toByte())
            .setCaptureFlashStrategy(toFlashStrategy((cameraState.optionStore.flashStrategyType.value as Number).toInt()))
            .setCameraZoomLimitFactor(1.0f)
            .enableForceRestartWhenCameraError(true)
            .enableRefactorFocusAndMeter(true)
            .bindSurfaceLifecycleToCamera(true)

        //usePartition start
        /**
         * 使用前后置共有的专业相机
         */
        if (cameraState.imageMode.value as Boolean) {
            // Image mode adds the TYPE2 camera and the image mode type; without it the builder
            // keeps its own values for both.
            builder.setCameraType(VECameraSettings.CAMERA_TYPE.TYPE2)
            builder.setCameraModeType(VECameraSettings.CAMERA_MODE_TYPE.IMAGE_MODE)
        }
        //usePartition end

        //useWidthTakePicture start

        /**
         * 拍照时按最大宽度取图
         */
        if (cameraState.maxWidthTakePicture.value as Boolean) {
            // When size-up can be used, max-width capture is turned off both in the builder and in
            // HdCaptureStrategy so the two agree; otherwise the builder uses max width. In both
            // cases the width limit is maxPictureSize with 0.1 accuracy.
            if (HdCaptureSizeUpStrategy.canUseSizeUp()) {
                builder.setUseMaxWidthTakePicture(false)
                HdCaptureStrategy.setUseMaxWidthTakePicture(false) //保证两者相等
            } else {
                builder.setUseMaxWidthTakePicture(true)
            }
            builder.setMaxWidthTakePictureSizeAccuracy(0.1f)
            logDebug("jdoe", "default size maxPictureSize = $maxPictureSize")
            builder.setMaxWidth(maxPictureSize)
        }
        //useWidthTakePicture end

        //cameraParamDebug start

        /**
         * 开发者模式下的相机debug参数
         */
        if (CameraDebugConfig.isDebug()) {
            Logger.w("CameraStateTransformer", "enter developer mode") //进入开发者模式
            // These overrides run only in debug mode; a missing key leaves the builder as set
            // above.
            val previewFpsIndex = CameraDebugConfig.intSettings.get("preview_fps") as Int?

            if (previewFpsIndex != null) {
                val previewFps = previewFpsIndex
                Logger.w("CameraStateTransformer", "for to set preview fps to $previewFps")
                // The debug fps is the index into PreviewFpsOptions.frameRates, parsed as an int.
                // A bad index or a non-numeric entry throws.
                builder.setFps(
                    Integer.parseInt(
                        PreviewFpsOptions.frameRates
                            .get(previewFps)
                    )
                )
            }

            // A stored 1 turns max-width capture on and any other number turns it off, e.g. 0
            // gives false; the 0.1 accuracy is set either way.
            val useMaxWidth = CameraDebugConfig.intSettings.get("set_use_max_width_take_picture") as Int?
            if (useMaxWidth != null) {
                val useMax = useMaxWidth
                Logger.w("CameraStateTransformer", "for to setUseMaxWidthTakePicture to ${useMax == 1}")
                builder.setUseMaxWidthTakePicture(useMax == 1)
                builder.setMaxWidthTakePictureSizeAccuracy(0.1f)
            }
        }
        //cameraParamDebug end
        builder.setFps(30)
        return builder.build()
    }

    fun buildPreviewSettings(cameraState: CameraState, renderSize: VESize): VEPreviewSettings {
        // Audio recording and 2D engine effects are off, and triple buffering, async detection and
        // effect preloading are on, whatever the state holds. EGLImage, effect RT, make-up
        // background and sync capture come from the option store, and the display ratio comes from
        // previewRadio.
        val builder = VEPreviewSettings.Builder()
            .enableAudioRecord(false)
            .setAsyncDetection(true)
            .enableEGLImage(cameraState.eglImageEnabled.value as Boolean)
            .enableEffectRT(cameraState.effectRtEnabled.value as Boolean)
            .enableMakeUpBackground(cameraState.optionStore.makeUpBackground.value as Boolean)
            .enable3buffer(true)
            .setEffectAlgorithmRequirement(1L)
            .enablePreloadEffectRes(true)
            .enableSyncCapture(cameraState.optionStore.syncCapture.value as Boolean)
            .enable2DEngineEffect(false)
            .setDisplaySettings(
                VEDisplaySettings.Builder().setRenderSize(renderSize)
                    .setDisplayRatioMode(cameraState.previewRadio.value as VEPreviewRadio).build()
            )

        // If sizeup strategy is on, set capture max width to 4096(this is a hard value), otherwise set 4000
        if (HdCaptureSizeUpStrategy.isSizeUpEnabled()) {
            builder.setCaptureRenderMaxWidth(4096)
            builder.setCaptureRenderFinalWidth(4096)
        } else {
            // Without size-up the final capture width, 2500, is below the 4000 maximum.
            builder.setCaptureRenderMaxWidth(4000)
            builder.setCaptureRenderFinalWidth(2500)
        }

        return builder.build()
    }

    fun applyToState(cameraState: CameraState, ratioParams: CameraRatioConfig, uiParams: CameraUiParams) {
        // Defaults come from CameraConfigHolder; callers that already hold a config can call
        // applyToStateWithDefaults directly.
        val defaultParams = CameraConfigHolder.getConfig()
        applyToStateWithDefaults(cameraState, ratioParams, uiParams, defaultParams)
    }

    fun applyToStateWithDefaults(cameraState: CameraState, ratioParams: CameraRatioConfig, uiParams: CameraUiParams, defaults: CameraDefaultConfig) {
        // UI params go in first. The calls after this overwrite frontFacingFlag and
        // touchTakeEnabled, so those values set from UI params don't last.
        applyUiParamsToState(cameraState.fieldsHolder, uiParams)
        cameraState.fieldsHolder.frontFacingFlag.changeValue(ratioParams.isUseFrontCamera, true)
        // The soft light setting drives the state fields' captureEnabled, which is separate from
        // the option store switch that applyParams sets from isOpenAmazing.
        cameraState.fieldsHolder.captureEnabled.updateValue(defaults.isSoftLightEnable)
        cameraState.fieldsHolder.touchTakeEnabled.changeValue(ratioParams.isTouchTakeEnabled)
        // Runs last, so the option store is filled after the state fields it reads, such as
        // sensorFocusEnabled.
        cameraState.applyParams(ratioParams, defaults)
    }
}
