/*
 * Holds the camera's UI-side settings as a mutable object with defaults, plus a builder that fills
 * in a subset of them. Every public field is open, so a subclass can override a default. Fields
 * the builder does not cover keep their defaults unless they are set on the instance directly.
 */
package com.bytedance.corecamera

import com.bytedance.corecamera.state.QualityLevel
import com.bytedance.corecamera.state.flash.FlashMode
import com.ss.android.vesdk.VEPreviewRadio

open class CameraUiParams {
    // 开启镜面
    open var mirrorPreview = true
    // 预览窗口宽、高比例，默认全屏。
    open var previewRatio = VEPreviewRadio.RADIO_FULL
    // 闪光灯模式，默认关闭。
    open var flashMode = FlashMode.OFF
    // 网格线开启
    private var gridVisible = true
    // 拍摄声音开启
    open var shutterSound = true
    /**
     * Separate from frontCamera below: the two default to opposite values, and the builder sets
     * each one on its own.
     */
    open var useFrontCamera = true
    open var tapToFocus = true
    open var autoExposure = true
    open var exposureLock = true
    open var autoWhiteBalance = true
    open var zoomEnabled = false
    open var zoomLevel = 0
    // 构图线 (composition guide lines)
    open var compositionEnabled = false
    open var continuousFocus = true
    open var videoStabilization = false
    open var noiseReduction = true
    //人脸检测
    open var faceDetection = false
    // 自动对焦
    open var autoFocusLock = false

    //录制清晰度等级
    open var qualityLevel : QualityLevel =
        QualityLevel.NORMAL
    // 是否开启前置镜像 (front camera mirror)
    open var frontMirrorEnabled = true
    open var autoSaveEnabled = false
    // Acne spot removal switch (CameraConfig.isAcneSpotEnabled)
    open var acneSpotEnabled = false
    // 默认后置相机
    open var frontCamera = false
    /**
     * The builder wraps a single instance. Each with call writes one field and returns the builder
     * for chaining, and build returns that same object, so with calls made after build still
     * change it.
     */
    class CameraUiParamsBuilder() {
        private val params = CameraUiParams()
        /**
         * Inside let, this still refers to the builder rather than to params, which is why the
         * chain returns the builder.
         */
        fun withCompositionEnabled(enabled: Boolean) = params.let {
            it.compositionEnabled = enabled
            this
        }

        fun withVideoStabilization(enabled: Boolean) = params.let {
            it.videoStabilization = enabled
            this
        }

        fun withFaceDetection(enabled: Boolean) = params.let {
            it.faceDetection = enabled
            this
        }

        fun withAutoFocusLock(enabled: Boolean) = params.let {
            it.autoFocusLock = enabled
            this
        }

        fun withFrontCamera(enabled: Boolean) = params.let {
            it.frontCamera = enabled
            this
        }

        fun withUseFrontCamera(enabled: Boolean) = params.let {
            it.useFrontCamera = enabled
            this
        }

        fun withAutoSaveEnabled(enabled: Boolean) = params.let {
            it.autoSaveEnabled = enabled
            this
        }

        fun withFrontMirrorEnabled(enabled: Boolean) = params.let {
            it.frontMirrorEnabled = enabled
            this
        }

        fun withAcneSpotEnabled(enabled: Boolean) = params.let {
            it.acneSpotEnabled = enabled
            this
        }

        fun withPreviewRatio(ratio: VEPreviewRadio) = params.let {
            it.previewRatio = ratio
            this
        }

        fun build() = params
    }
}
