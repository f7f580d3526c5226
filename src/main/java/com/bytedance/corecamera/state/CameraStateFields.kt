package com.bytedance.corecamera.state

import android.graphics.RectF
import com.bytedance.corecamera.CameraUiParams
import com.bytedance.corecamera.state.flash.FlashMode
import com.ss.android.vesdk.VEPreviewRadio

/**
 * The values are split into two lists by type, ObservableValue and ObservableParam, and release
 * resets each list.
 */
open class CameraStateFields {
    //是否已经start
    private val cameraStarted: ObservableValue<Boolean> = ObservableValue(true)

    //是否已经stop
    private val cameraStopped: ObservableValue<Boolean> = ObservableValue(true)

    //是否使用前置相机
    private val frontFacing: ObservableParam<Boolean> = ObservableParam(false)

    // Whether background blur is on
    val bgBlurEnabled: ObservableParam<Boolean> = ObservableParam(false)

    //是否锁定对焦
    val focusLocked: ObservableParam<Boolean> = ObservableParam(false)

    // Whether auto save is on
    val autoSaveEnabled: ObservableParam<Boolean> = ObservableParam(false)

    // Whether touch-to-take (tap the preview to shoot) is on
    val touchTakeEnabled: ObservableParam<Boolean> = ObservableParam(false)

    //检测相机采样
    val previewFps: ObservableParam<Int> = ObservableParam(0)

    /**
     * Not in the observable list; it is overwritten from the default soft light setting in
     * CameraStateTransformer.
     */
    val captureEnabled: ObservableValue<Boolean> = ObservableValue(false)

    /**
     * Read by CameraState.applyDefaultConfig to decide max-width capture.
     */
    val sensorFocusEnabled: ObservableParam<Boolean> = ObservableParam(false)

    /**
     * Separate from the private frontFacing, and this is the one CameraState.frontFacing exposes.
     */
    val frontFacingFlag: ObservableParam<Boolean> = ObservableParam(false)

    //预览宽高比
    val previewRadio: ObservableParam<VEPreviewRadio> = ObservableParam(VEPreviewRadio.RADIO_FULL)

    //预览窗口的大小
    val previewRect: ObservableParam<RectF> = ObservableParam(RectF())

    //硬件获取当前渲染接口
    val displayParams: ObservableParam<CameraRenderState> = ObservableParam(
        CameraRenderState(
            VEPreviewRadio.RADIO_FULL,
            true,
            false,
            false
        )
    )

    /**
     * Starts at 0 by 0 until a real size is set.
     */
    val previewSize: ObservableParam<CameraMetaState> = ObservableParam(CameraMetaState(0, 0))

    //是否开启处理流程(eglImage 中进行算子处理)
    val enableEglImage: ObservableValue<Boolean> = ObservableValue(false)

    //是否开启处理流程(effectivity 中进行算子处理)
    val enableEffectRt: ObservableValue<Boolean> = ObservableValue(false)

    //相机缩放因子
    val zoomLevel: ObservableValue<Int> = ObservableValue(0)

    /**
     * Starts as true, unlike most other flags here.
     */
    val frontMirrorEnabled: ObservableValue<Boolean> = ObservableValue(true)

    // Acne spot removal switch (CameraUiParams.acneSpotEnabled, sys_setting_acne_spot)
    var acneSpotEnabled: ObservableValue<Boolean> = ObservableValue(true)

    //相机开启闪光灯sleep事件，等待主控事件发生
    val enableSwitchFlashSleep: ObservableParam<Boolean> = ObservableParam(false)

    //当前拍摄强度
    val captureMode: ObservableValue<QualityLevel> = ObservableValue(QualityLevel.NORMAL)

    /**
     * The list entries below are reset by release. A field added to the class but left out of
     * these lists keeps its value after release.
     */
    val enableZsl: ObservableParam<Boolean> = ObservableParam(false)

    val flashStrategy: ObservableParam<FlashMode> = ObservableParam(FlashMode.OFF)

    val cropRect: ObservableValue<RectF> = ObservableValue(RectF())

    /** Set true to close the camera page over this state (the publish camera finishes on it). */
    val close: ObservableValue<Boolean> = ObservableValue(false)

    // 获取超时策略
    val timeout: ObservableParam<Int> = ObservableParam(300000)

    //对焦
    val exposure: ObservableParam<Float> = ObservableParam(0.5f)
    //拍照：预览是否带特效、是否美颜检测、是否同时取原始帧、回调是否在线程池执行
    val previewEnableEffect: ObservableParam<Boolean> = ObservableParam(true)

    val faceBeautyEnable: ObservableParam<Boolean> = ObservableParam(false)

    val originBufferCaptureEnable: ObservableParam<Boolean> = ObservableParam(false)

    val runOnThreadPool: ObservableParam<Boolean> = ObservableParam(false)

    //拍照后预览是否继续渲染
    val previewRenderEnabled: ObservableParam<Boolean> = ObservableParam(true)

    // Acne spot removal switch as set on the settings page (sys_setting_acne_spot)
    val acneSpotSettingEnabled: ObservableParam<Boolean> = ObservableParam(true)

    //前置是否有闪光（屏幕补光）
    val hasFrontFlash: ObservableParam<Boolean> = ObservableParam(false)

    //界面：模糊层、设置面板、模糊中、控制栏是否可见
    val blurVisible: ObservableParam<Boolean> = ObservableParam(false)

    val settingsVisible: ObservableParam<Boolean> = ObservableParam(false)

    val blurry: ObservableParam<Boolean> = ObservableParam(false)

    val controlBarVisible: ObservableParam<Boolean> = ObservableParam(true)

    /**
     * timeout, exposure and zoomLevel start non-default; timeout and exposure are missing from
     * both lists and survive release.
     */
    private val observableList: List<ObservableValue<*>> = listOf(
        cameraStarted, cameraStopped, enableEglImage, enableEffectRt,
        zoomLevel, frontMirrorEnabled, acneSpotEnabled, captureMode, captureEnabled, cropRect, close
    )
    private val pollableList: List<ObservableParam<*>> = listOf(
        frontFacing, bgBlurEnabled, focusLocked, autoSaveEnabled,
        touchTakeEnabled, previewFps, sensorFocusEnabled, frontFacingFlag,
        previewRadio, enableSwitchFlashSleep, flashStrategy, enableZsl, previewSize, displayParams,
        previewEnableEffect, faceBeautyEnable, originBufferCaptureEnable, runOnThreadPool,
        previewRenderEnabled, hasFrontFlash, blurVisible, settingsVisible, blurry, controlBarVisible
    )

    /**
     * The only access to the private frontFacing field.
     */
    fun getFrontFacingValue(): ObservableParam<Boolean> {
        return frontFacing
    }

    /**
     * Kotlin callers read these fields both as properties and through getX() calls; the getX()
     * forms are kept apart on the JVM.
     */
    val frontFacingValue: ObservableParam<Boolean>
        @JvmName("frontFacingValueProperty") get() = frontFacing

    @JvmName("captureEnabledFn") fun getCaptureEnabled() = captureEnabled
    @JvmName("flashStrategyFn") fun getFlashStrategy() = flashStrategy
    @JvmName("touchTakeEnabledFn") fun getTouchTakeEnabled() = touchTakeEnabled
    @JvmName("previewFpsFn") fun getPreviewFps() = previewFps
    @JvmName("sensorFocusEnabledFn") fun getSensorFocusEnabled() = sensorFocusEnabled
    @JvmName("bgBlurEnabledFn") fun getBgBlurEnabled() = bgBlurEnabled
    @JvmName("autoSaveEnabledFn") fun getAutoSaveEnabled() = autoSaveEnabled


    /**
     * Resets the ObservableParam fields first, then the ObservableValue fields.
     */
    fun release(): Unit {
        for (field in pollableList) {
            field.reset()
        }
        for (field in observableList) {
            field.reset()
        }
    }

    /**
     * Each field is filled from the matching CameraUiParams value. Where changeValue takes a
     * second argument, it is a flag passed with the value.
     */
    fun applyUiParams(uiParams: CameraUiParams) : Unit {
        cameraStarted.assignValue(uiParams.autoExposure)
        cameraStopped.assignValue(uiParams.autoWhiteBalance)
        frontFacing.changeValue(uiParams.compositionEnabled, uiParams.continuousFocus)
        bgBlurEnabled.changeValue(uiParams.faceDetection, uiParams.autoFocusLock)
        focusLocked.changeValue(false, uiParams.noiseReduction)
        autoSaveEnabled.putValue(uiParams.autoSaveEnabled)
        touchTakeEnabled.putValue(uiParams.zoomEnabled)
        previewFps.putValue(uiParams.zoomLevel)
        flashStrategy.putValue(uiParams.flashMode)
        sensorFocusEnabled.putValue(uiParams.frontCamera)
        frontFacingFlag.changeValue(uiParams.useFrontCamera, uiParams.shutterSound)
        previewRadio.changeValue(uiParams.previewRatio, uiParams.mirrorPreview)
        enableEglImage.assignValue(uiParams.tapToFocus)
        enableSwitchFlashSleep.changeValue(false, uiParams.exposureLock)
        captureMode.updateValue(uiParams.qualityLevel)
        frontMirrorEnabled.updateValue(uiParams.frontMirrorEnabled)
        acneSpotEnabled.updateValue(uiParams.acneSpotEnabled)
    }
}
