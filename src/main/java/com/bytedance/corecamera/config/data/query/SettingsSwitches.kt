package com.bytedance.corecamera.config.data.query

import com.bytedance.corecamera.config.data.CoreSettingsHandler

/**
 * Every val here is read once, when this object is first used. Later changes to
 * CoreSettingsHandler do not show up here, so read the handler directly when the current value
 * matters.
 */
object SettingsSwitches {

    // --- CameraSettings booleans ---
    val hdPictureSupported         = CoreSettingsHandler.cameraSettings.isHdPictureSupported
    val fastCaptureEnabled         = CoreSettingsHandler.cameraSettings.isFastCaptureEnabled
    val backCameraEnabled          = CoreSettingsHandler.cameraSettings.isBackCameraEnabled
    val mainSwitch                 = CoreSettingsHandler.cameraSettings.isMainSwitch
    val previewEnabled             = CoreSettingsHandler.cameraSettings.isPreviewEnabled
    /**
     * This is the inverse of the device limit, so true means the device is not restricted.
     */
    val notRestricted              = !CoreSettingsHandler.deviceLimits.isRestricted()
    val queueEnabled               = CoreSettingsHandler.cameraSettings.isQueueEnabled

    // --- GlobalSwitchSettings booleans ---
    val effectRtOpen               = CoreSettingsHandler.globalSwitchSettings.effect_rt_open
    val openSyncCapture            = CoreSettingsHandler.globalSwitchSettings.open_sync_capture
    val cameraFaceDetect           = CoreSettingsHandler.globalSwitchSettings.use_face_detect
    val hqCaptureDefaultOpen       = CoreSettingsHandler.globalSwitchSettings.hq_capture_default_open

    // --- CameraSettings integers ---
    val maxCaptureCount            = CoreSettingsHandler.cameraSettings.maxCaptureCount
    val minCaptureCount            = CoreSettingsHandler.cameraSettings.minCaptureCount
    /**
     * Only this object can reassign it. It starts from the handler's value at first use.
     */
    var captureIndex: Int = CoreSettingsHandler.cameraSettings.captureIndex
        private set

    // --- CaptureConfig ---
    val captureDelay               = CoreSettingsHandler.captureConfig.getCaptureDelay()

    // --- CaptureSettings ---
    val faceCaptureEnabled         = CoreSettingsHandler.captureSettings.isFaceCaptureEnabled()
    val syncEnabled                = CoreSettingsHandler.captureSettings.isSyncEnabled()

    // --- 其他 ---
    val enabled                    = CoreSettingsHandler.enabledSettings.isEnabled()
    /**
     * Mirrors FlagSettings, which holds whether the camera is closed on host pause.
     */
    val closeCamWhenHostOnPause    = CoreSettingsHandler.flagSettings.isFlag()
    val enableSensorFocus          = CoreSettingsHandler.sensorFocusSettings.enableSensorFocus

    // --- fun ---
    fun applyCameraSwitch(showCoreCamera: Boolean): Boolean =
        CoreSettingsHandler.cameraSettings.applyCameraSwitch(showCoreCamera)
}
