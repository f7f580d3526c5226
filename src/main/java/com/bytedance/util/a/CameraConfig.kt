package com.bytedance.util.a

/**
 * Forwards to the provider set by setConfig. Before that, each getter returns the fixed fallback
 * written beside it.
 */
object CameraConfig {
    interface CameraConfigProvider {
        fun isRecordingEnabled(): Boolean
        fun isAudioEnabled(): Boolean
        fun isHighQualityEnabled(): Boolean
        fun isBeautyEnabled(): Boolean
        fun isStickerEnabled(): Boolean
        fun isFilterEnabled(): Boolean
        fun isAutoFocusEnabled(): Boolean
        fun isFlashEnabled(): Boolean
        fun isMirrorEnabled(): Boolean
        fun getWaterMarkType(): String
        fun getSessionTag(): String
        fun isHdrEnabled(): Boolean
        fun getZoomLevel(): Float
        fun getBitrate(): Int
        fun isDebugEnabled(): Boolean
        fun isLowPowerMode(): Boolean
        fun isExposureEnabled(): Boolean
        fun getFrameRate(): Int
        fun isNightMode(): Boolean
        fun isSmoothEnabled(): Boolean
        fun setQuality(quality: Int)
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

    fun isRecordingEnabled(): Boolean {
        return config?.isRecordingEnabled() ?: false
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

    fun isBeautyEnabled(): Boolean {
        return config?.isBeautyEnabled() ?: false
    }

    fun isStickerEnabled(): Boolean {
        return config?.isStickerEnabled() ?: false
    }

    fun isFilterEnabled(): Boolean {
        return config?.isFilterEnabled() ?: false
    }

    fun isAutoFocusEnabled(): Boolean {
        return config?.isAutoFocusEnabled() ?: false
    }

    fun isFlashEnabled(): Boolean {
        return config?.isFlashEnabled() ?: false
    }

    fun isMirrorEnabled(): Boolean {
        return config?.isMirrorEnabled() ?: false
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

    fun isLowPowerMode(): Boolean {
        return config?.isLowPowerMode() ?: false
    }

    fun isExposureEnabled(): Boolean {
        return config?.isExposureEnabled() ?: false
    }

    fun getFrameRate(): Int {
        // Falls back to 30 when unset, while getBitrate and getZoomLevel fall back to 0.
        return config?.getFrameRate() ?: 30
    }

    fun isNightMode(): Boolean {
        return config?.isNightMode() ?: false
    }

    fun isSmoothEnabled(): Boolean {
        return config?.isSmoothEnabled() ?: false
    }

    /**
     * With no provider the call has no effect, and the value is not kept for a later one.
     */
    fun setQuality(quality: Int) {
        config?.setQuality(quality)
    }
}
