/*
 * Gathers camera, capture, record and render switches from CoreSettingsHandler into one object,
 * together with fixed image-format constants. Every val is evaluated once, when the object is
 * first touched, so later changes in CoreSettingsHandler do not show up in these properties. The
 * functions at the end, by contrast, read CoreSettingsHandler on each call and so follow later
 * changes.
 */
package com.bytedance.corecamera.config.data.query

import android.graphics.ImageFormat
import com.bytedance.corecamera.config.data.CoreSettingsHandler

object SettingsSwitches {

    /** Callers reach the capture sizes through this instance. */
    val instance: SettingsSwitches
        get() = this

    // --- CameraSettings booleans ---
    val isHdPreview                = CoreSettingsHandler.cameraSettings.supportHdPicture
    val isHdPictureSwitch          = CoreSettingsHandler.cameraSettings.supportHdPictureSwitcher
    val isCameraV2                 = CoreSettingsHandler.cameraSettings.supportCameraV2
    val isUpdateImageBeforeTakePicture = CoreSettingsHandler.cameraSettings.shouldUpdateImageBeforeTakePicture
    val isUseSurfaceTexture        = CoreSettingsHandler.cameraSettings.useSurfaceTexturePreview
    /**
     * Hardware encoding is supported unless the record config asks for FFmpeg.
     */
    val isSupportHwEncode          = !CoreSettingsHandler.recordInfo.isUseFFmpeg()
    val isAutoExposure             = CoreSettingsHandler.cameraSettings.supportFrontFlash

    // --- GlobalSwitchSettings booleans ---
    val isEffectRtOpen             = CoreSettingsHandler.globalSwitchSettings.effect_rt_open
    /**
     * The Boolean is copied at first access, so a later updateFromRemote call on
     * globalSwitchSettings does not change this value.
     */
    val isSyncCaptureOpen          = CoreSettingsHandler.globalSwitchSettings.open_sync_capture
    val cameraFaceDetect           = CoreSettingsHandler.globalSwitchSettings.use_face_detect
    val isHqCaptureDefaultOpen     = CoreSettingsHandler.globalSwitchSettings.hq_capture_default_open

    // --- image formats ---
    val pictureFormat              = ImageFormat.JPEG
    val previewFormat              = ImageFormat.NV21
    /**
     * 100 is the top of the 0 to 100 JPEG quality scale.
     */
    val jpegQuality                = 100

    /** 预览、拍照、录制的默认格式（与上面的格式一致） */
    val previewQuality             = previewFormat
    val pictureQuality             = pictureFormat
    val videoQuality               = jpegQuality

    // --- CaptureConfig ---
    val focusMode                  = CoreSettingsHandler.getFocusMode()

    // --- CaptureSettings ---
    val hostLifecycleAware         = CoreSettingsHandler.captureSettings.isFaceCaptureEnabled()
    val useHqCapture               = CoreSettingsHandler.captureSettings.isSyncEnabled()

    // --- 其他 ---
    val isEnableZsl                = CoreSettingsHandler.enabledSettings.isEnabled()
    val closeCamWhenHostOnPause    = CoreSettingsHandler.flagSettings.isFlag()
    /**
     * Captured once at first access; assigning sensorFocusSettings.enableSensorFocus later leaves
     * this value unchanged.
     */
    val enableSensorFocus          = CoreSettingsHandler.sensorFocusSettings.enableSensorFocus

    // --- record and render ---
    val isRecord1080               = CoreSettingsHandler.isRecord1080()
    val isRecordSharpness          = CoreSettingsHandler.isRecordSharpnessOpt()
    val flashStrategy              = CoreSettingsHandler.getFlashStrategy()
    val isLargeRender              = CoreSettingsHandler.isLargeRender()

    // --- fun ---
    fun applyCameraSwitch(showCoreCamera: Boolean): Boolean =
        CoreSettingsHandler.cameraSettings.supportsZslMode(!showCoreCamera)

    /** 默认、2X 模式和降级时的拍照最大边 */
    fun getDefaultCaptureMaxSize(): Int = CoreSettingsHandler.cameraSettings.defaultPicSize

    /**
     * Reads support2XMaxSide rather than defaultPicSize, so 2X mode can have its own maximum side.
     */
    fun getTwoXCaptureMaxSize(): Int = CoreSettingsHandler.cameraSettings.support2XMaxSide

    /**
     * Reads the same defaultPicSize as getDefaultCaptureMaxSize, so the two always return the same
     * number.
     */
    fun getFallbackCaptureMaxSize(): Int = CoreSettingsHandler.cameraSettings.defaultPicSize
}
