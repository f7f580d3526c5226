package com.bytedance.corecamera.state

import android.graphics.RectF
import com.bytedance.corecamera.CameraUiParams
import com.bytedance.corecamera.state.flash.FlashMode
import com.ss.android.vesdk.VEPreviewRadio

/**
 * The values are split into two lists by type, ObservableValue and ObservableValue2, and release
 * resets each list.
 */
open class CameraStateFields {
    //是否已经start
    private val cameraStarted: ObservableValue<Boolean> = ObservableValue(true)

    //是否已经stop
    private val cameraStopped: ObservableValue<Boolean> = ObservableValue(true)

    //是否使用前置相机
    private val frontFacing: ObservableValue2<Boolean> = ObservableValue2(false)

    //是否使用闪光灯
    val flashEnabled: ObservableValue2<Boolean> = ObservableValue2(false)

    //是否锁定对焦
    val focusLocked: ObservableValue2<Boolean> = ObservableValue2(false)

    //是否锁定测光
    val meteringLocked: ObservableValue2<Boolean> = ObservableValue2(false)

    //是否h后台关闭相机
    val closeCamWhenHostOnPause: ObservableValue2<Boolean> = ObservableValue2(false)

    //检测相机采样
    val previewFps: ObservableValue2<Int> = ObservableValue2(0)

    /**
     * Not in the observable list; it is overwritten from the default soft light setting in
     * CameraStateTransformer.
     */
    val captureEnabled: ObservableValue<Boolean> = ObservableValue(false)

    /**
     * Read by CameraState.applyDefaultConfig to decide max-width capture.
     */
    val sensorFocusEnabled: ObservableValue2<Boolean> = ObservableValue2(false)

    /**
     * Separate from the private frontFacing, and this is the one CameraState.frontFacing exposes.
     */
    val frontFacingFlag: ObservableValue2<Boolean> = ObservableValue2(false)

    //预览宽高比
    val previewRadio: ObservableValue2<VEPreviewRadio> = ObservableValue2(VEPreviewRadio.RADIO_FULL)

    //预览窗口的大小
    val previewRect: ObservableValue2<RectF> = ObservableValue2(RectF())

    //硬件获取当前渲染接口
    val displayParams: ObservableValue2<CameraRenderState> = ObservableValue2(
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
    val previewSize: ObservableValue2<CameraMetaState> = ObservableValue2(CameraMetaState(0, 0))

    //是否开启处理流程(eglImage 中进行算子处理)
    val enableEglImage: ObservableValue<Boolean> = ObservableValue(false)

    //是否开启处理流程(effectivity 中进行算子处理)
    val enableEffectRt: ObservableValue<Boolean> = ObservableValue(false)

    //相机缩放因子
    val zoomLevel: ObservableValue<Int> = ObservableValue(0)

    /**
     * Starts as true, unlike most other flags here.
     */
    val faceDetectEnabled: ObservableValue<Boolean> = ObservableValue(true)

    //自动对焦
    var autoFocusEnabled: ObservableValue<Boolean> = ObservableValue(true)

    //相机开启闪光灯sleep事件，等待主控事件发生
    val enableSwitchFlashSleep: ObservableValue2<Boolean> = ObservableValue2(false)

    //当前拍摄强度
    val captureMode: ObservableValue<QualityLevel> = ObservableValue(QualityLevel.NORMAL)

    /**
     * The list entries below are reset by release. A field added to the class but left out of
     * these lists keeps its value after release.
     */
    val enableZsl: ObservableValue2<Boolean> = ObservableValue2(false)

    val flashStrategy: ObservableValue2<FlashMode> = ObservableValue2(FlashMode.OFF)

    val cropRect: ObservableValue<RectF> = ObservableValue(RectF())

    /** Set true to close the camera page over this state (the publish camera finishes on it). */
    val close: ObservableValue<Boolean> = ObservableValue(false)

    // 获取超时策略
    val timeout: ObservableValue2<Int> = ObservableValue2(300000)

    //对焦
    val exposure: ObservableValue2<Float> = ObservableValue2(0.5f)
    //拍照：预览是否带特效、是否美颜检测、是否同时取原始帧、回调是否在线程池执行
    val previewEnableEffect: ObservableValue2<Boolean> = ObservableValue2(true)

    val faceBeautyEnable: ObservableValue2<Boolean> = ObservableValue2(false)

    val originBufferCaptureEnable: ObservableValue2<Boolean> = ObservableValue2(false)

    val runOnThreadPool: ObservableValue2<Boolean> = ObservableValue2(false)

    //拍照后预览是否继续渲染
    val previewRenderEnabled: ObservableValue2<Boolean> = ObservableValue2(true)

    //拍照声音开关（设置页）
    val shutterSoundEnabled: ObservableValue2<Boolean> = ObservableValue2(true)

    //前置是否有闪光（屏幕补光）
    val hasFrontFlash: ObservableValue2<Boolean> = ObservableValue2(false)

    //界面：模糊层、设置面板、模糊中、控制栏是否可见
    val blurVisible: ObservableValue2<Boolean> = ObservableValue2(false)

    val settingsVisible: ObservableValue2<Boolean> = ObservableValue2(false)

    val blurry: ObservableValue2<Boolean> = ObservableValue2(false)

    val controlBarVisible: ObservableValue2<Boolean> = ObservableValue2(true)

    /**
     * timeout, exposure and zoomLevel start non-default; timeout and exposure are missing from
     * both lists and survive release.
     */
    private val observableList: List<ObservableValue<*>> = listOf(
        cameraStarted, cameraStopped, enableEglImage, enableEffectRt,
        zoomLevel, faceDetectEnabled, autoFocusEnabled, captureMode, captureEnabled, cropRect, close
    )
    private val pollableList: List<ObservableValue2<*>> = listOf(
        frontFacing, flashEnabled, focusLocked, meteringLocked,
        closeCamWhenHostOnPause, previewFps, sensorFocusEnabled, frontFacingFlag,
        previewRadio, enableSwitchFlashSleep, flashStrategy, enableZsl, previewSize, displayParams,
        previewEnableEffect, faceBeautyEnable, originBufferCaptureEnable, runOnThreadPool,
        previewRenderEnabled, hasFrontFlash, blurVisible, settingsVisible, blurry, controlBarVisible
    )

    /**
     * The only access to the private frontFacing field.
     */
    fun getFrontFacingValue(): ObservableValue2<Boolean> {
        return frontFacing
    }

    /**
     * Kotlin callers read these fields both as properties and through getX() calls; the getX()
     * forms are kept apart on the JVM.
     */
    val frontFacingValue: ObservableValue2<Boolean>
        @JvmName("frontFacingValueProperty") get() = frontFacing

    @JvmName("captureEnabledFn") fun getCaptureEnabled() = captureEnabled
    @JvmName("flashStrategyFn") fun getFlashStrategy() = flashStrategy
    @JvmName("closeCamWhenHostOnPauseFn") fun getCloseCamWhenHostOnPause() = closeCamWhenHostOnPause
    @JvmName("previewFpsFn") fun getPreviewFps() = previewFps
    @JvmName("sensorFocusEnabledFn") fun getSensorFocusEnabled() = sensorFocusEnabled
    @JvmName("flashEnabledFn") fun getFlashEnabled() = flashEnabled
    @JvmName("meteringLockedFn") fun getMeteringLocked() = meteringLocked


    /**
     * Resets the ObservableValue2 fields first, then the ObservableValue fields.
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
        frontFacing.changeValue(uiParams.torchEnabled, uiParams.continuousFocus)
        flashEnabled.changeValue(uiParams.faceDetection, uiParams.autoFocusLock)
        focusLocked.changeValue(false, uiParams.noiseReduction)
        meteringLocked.putValue(uiParams.hdrEnabled)
        closeCamWhenHostOnPause.putValue(uiParams.zoomEnabled)
        previewFps.putValue(uiParams.zoomLevel)
        flashStrategy.putValue(uiParams.flashMode)
        sensorFocusEnabled.putValue(uiParams.frontCamera)
        frontFacingFlag.changeValue(uiParams.autoFocusEnabled, uiParams.shutterSound)
        previewRadio.changeValue(uiParams.previewRatio, uiParams.mirrorPreview)
        enableEglImage.assignValue(uiParams.tapToFocus)
        enableSwitchFlashSleep.changeValue(false, uiParams.exposureLock)
        captureMode.updateValue(uiParams.qualityLevel)
        faceDetectEnabled.updateValue(uiParams.audioEnabled)
        autoFocusEnabled.updateValue(uiParams.beautyEnabled)
    }
}
