package com.bytedance.util.a

/**
 * Forwards to the provider set by setConfig. Before that, each getter returns the fixed fallback
 * written beside it.
 */
object CameraConfig {
    interface CameraConfigProvider {
        fun isFrontFlashSupported(): Boolean
        fun isAudioEnabled(): Boolean
        fun isHighQualityEnabled(): Boolean
        fun isCompositionEnabled(): Boolean
        fun isAutoSaveEnabled(): Boolean
        fun isFrontMirrorEnabled(): Boolean
        fun isAcneSpotEnabled(): Boolean
        fun isBackgroundBlurOffered(): Boolean
        fun isTouchTakeEnabled(): Boolean
        fun getWaterMarkType(): String
        fun getSessionTag(): String
        fun isHdrEnabled(): Boolean
        fun getZoomLevel(): Float
        fun getBitrate(): Int
        fun isDebugEnabled(): Boolean
        fun isNewRatioEnabled(): Boolean
        fun isExposureEnabled(): Boolean
        fun getFrameRate(): Int
        fun isReduceFpsEnabled(): Boolean
        fun isSmoothEnabled(): Boolean
        fun setLastFps(fps: Int)
        fun isUseFrontCamera(): Boolean
        fun getDefaultCameraId(): Int

        /** Whether the app talks to the test servers (effects and models from the test environment). */
        fun isTestEnv(): Boolean = false
    }

    private var config: CameraConfigProvider? = null

    /** The same object, for callers that reach it as CameraConfig.instance. */
    val instance: CameraConfig
        get() = this

    /**
     * The audio manager callback VESdkManager hands to the effect renderer at init; null until the
     * host sets one.
     */
    var audioManagerCallback: Any? = null

    fun setConfig(callback: CameraConfigProvider) {
        this.config = callback
    }

    fun isFrontFlashSupported(): Boolean {
        return config?.isFrontFlashSupported() ?: false
    }

    /**
     * The fallback is true here, unlike the other switches, so the front camera is chosen when no
     * provider is set.
     */
    fun isUseFrontCamera(): Boolean {
        return config?.isUseFrontCamera() ?: true
    }

    fun getDefaultCameraId(): Int {
        // The preview ratio id (GridStructHardCode) the camera opens with; 3 (9:16) when no
        // provider is set, as RatioController falls back to.
        return config?.getDefaultCameraId() ?: 3
    }

    fun isAudioEnabled(): Boolean {
        return config?.isAudioEnabled() ?: false
    }

    fun isHighQualityEnabled(): Boolean {
        return config?.isHighQualityEnabled() ?: false
    }

    fun isCompositionEnabled(): Boolean {
        return config?.isCompositionEnabled() ?: false
    }

    fun isAutoSaveEnabled(): Boolean {
        return config?.isAutoSaveEnabled() ?: false
    }

    fun isFrontMirrorEnabled(): Boolean {
        return config?.isFrontMirrorEnabled() ?: false
    }

    fun isAcneSpotEnabled(): Boolean {
        return config?.isAcneSpotEnabled() ?: false
    }

    fun isBackgroundBlurOffered(): Boolean {
        return config?.isBackgroundBlurOffered() ?: false
    }

    fun isTouchTakeEnabled(): Boolean {
        return config?.isTouchTakeEnabled() ?: false
    }

    fun getWaterMarkType(): String {
        // "empty" means no watermark; with no provider there is none. getSessionTag falls back
        // to "" instead.
        return config?.getWaterMarkType() ?: "empty"
    }

    fun getSessionTag(): String {
        return config?.getSessionTag() ?: ""
    }

    fun isHdrEnabled(): Boolean {
        return config?.isHdrEnabled() ?: false
    }

    fun getZoomLevel(): Float {
        return config?.getZoomLevel() ?: 0f
    }

    fun getBitrate(): Int {
        return config?.getBitrate() ?: 0
    }

    fun isDebugEnabled(): Boolean {
        return config?.isDebugEnabled() ?: false
    }

    fun isTestEnv(): Boolean {
        return config?.isTestEnv() ?: false
    }

    fun isNewRatioEnabled(): Boolean {
        return config?.isNewRatioEnabled() ?: false
    }

    fun isExposureEnabled(): Boolean {
        return config?.isExposureEnabled() ?: false
    }

    fun getFrameRate(): Int {
        // Falls back to 30 when unset, while getBitrate and getZoomLevel fall back to 0.
        return config?.getFrameRate() ?: 30
    }

    fun isReduceFpsEnabled(): Boolean {
        return config?.isReduceFpsEnabled() ?: false
    }

    fun isSmoothEnabled(): Boolean {
        return config?.isSmoothEnabled() ?: false
    }

    /**
     * With no provider the call has no effect, and the value is not kept for a later one.
     */
    fun setLastFps(fps: Int) {
        config?.setLastFps(fps)
    }
}
