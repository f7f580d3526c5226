/*
 * Holds the camera switches read by the rest of the camera code. Each var starts at a built-in
 * default and can be written only from inside the class, where applySettings is the only writer:
 * it copies one CameraSettings object into them and then logs the result through toString. The
 * booleans default to false except isEnableEffectRT, and the three quality values start from
 * SettingsSwitches. The trailing vals are read from SettingsSwitches once, when the instance is
 * built, and applySettings never refreshes them. To see changed SettingsSwitches values you need a
 * new instance.
 */
package com.bytedance.corecamera

import com.bytedance.corecamera.config.data.CameraSettings
import com.bytedance.corecamera.config.data.query.SettingsSwitches
import com.bytedance.util.Logger

class CameraDefaultConfig {
    /**
     * 是否启动前置Zsl功能
     */
    var isFrontCameraZslEnable = false
        private set

    /**
     * 是否启动后置Zsl功能
     */
    var isBackCameraZslEnable = false
        private set

    /**
     * 是否禁用RTU
     */
    var isForceDisableRtUse = false
        private set

    /**
     * TextureView是否使用SurfaceTexture
     */
    var isUseSurfaceTexture = false
        private set

    var isSupportEgl = false
        private set
    var hdPreview = false
        private set
    var isHdPictureSwitch = false
        private set
    var isCameraV2 = false
        private set
    var isHighPerformanceCpu = false
        private set
    var isShouldUpdateImageBeforeTakePicture = false
        private set
    var isSupportHwEncode = false
        private set

    var hqFlashElectricModeConfig = false
        private set
    /**
     * 面部补光灯效果
     */
    var isSoftLightEnable = false
        private set
    /**
     * Effect 是否保持 Rt ，而不是建立和销毁
     */
    var isEnableEffectRT = true
        /**
         * Defaults to true, unlike the other booleans. Until applySettings runs, effects keep
         * their render target.
         */
        private set
    var isEnableSyncCapture = false
        private set
    var cameraFaceDetect = false
        private set
    var hqCaptureDefaultOpen = false
        private set
    /**
     * 预览图片的格式
     */
    var previewQuality = SettingsSwitches.previewQuality
        private set
    /**
     * 拍照图片的格式
     */
    var pictureQuality = SettingsSwitches.pictureQuality
        private set
    /**
     * applySettings fills this from settings.getJpegQuality(), not from a video-named getter.
     */
    var videoQuality = SettingsSwitches.videoQuality
        private set

    /**
     * 人脸对焦AttentionLens支持
     */
    val focusMode = SettingsSwitches.focusMode
    /**
     * These vals take their values when the object is constructed. Later changes to
     * SettingsSwitches do not reach an existing instance, and applySettings does not touch them.
     */
    val hostLifecycleAware = SettingsSwitches.hostLifecycleAware
    val useHqCapture = SettingsSwitches.useHqCapture
    val isEnableZsl = SettingsSwitches.isEnableZsl
    val closeCamWhenHostOnPause = SettingsSwitches.closeCamWhenHostOnPause
    /**
     * 是否支持传感器对焦
     */
    val enableSensorFocus = SettingsSwitches.enableSensorFocus

    /**
     * Copies values by position, not by matching names: e.g. isSupportEgl takes isZslPreview
     * and isSoftLightEnable takes isAutoExposure, so check the source field before changing a
     * mapping.
     */
    fun applySettings(settings: CameraSettings) {
        isFrontCameraZslEnable = settings.isFrontZsl()
        isBackCameraZslEnable = settings.isBackZsl()
        // This is another position-based pair. The RT-disable flag takes the HD-quality-preview
        // value, so turning HD quality preview on disables RT use.
        isForceDisableRtUse = settings.isHdQualityPreview()
        isUseSurfaceTexture = settings.isUseSurfaceTexture()
        isSupportEgl = settings.isZslPreview()
        hdPreview = settings.isHdPreview()
        isHdPictureSwitch = settings.isHdPictureSwitch()
        isCameraV2 = settings.isCameraV2()
        isHighPerformanceCpu = settings.isHighCpu()
        isShouldUpdateImageBeforeTakePicture = settings.isUpdateImageBeforeTakePicture()
        isSupportHwEncode = settings.isSupportHwEncode()
        // The HQ flash electric mode flag comes from isMultiShot.
        hqFlashElectricModeConfig = settings.isMultiShot()
        isSoftLightEnable = settings.isAutoExposure()
        isEnableEffectRT = settings.isEnableEffectRt()
        isEnableSyncCapture = settings.isSyncCapture()
        // This one is read as a property, while every other value comes from a getter call.
        cameraFaceDetect = settings.cameraFaceDetect
        hqCaptureDefaultOpen = settings.isHqCaptureDefaultOpen()
        previewQuality = settings.getPreviewFormat()
        pictureQuality = settings.getPictureFormat()
        videoQuality = settings.getJpegQuality()
        // The log runs after every assignment, so it shows the new state rather than the old one.
        Logger.i(
            "CameraDefaultConfig",
            this@CameraDefaultConfig.toString()
        )
    }

    /**
     * Prints only the boolean vars set by applySettings. The three quality values and the
     * SettingsSwitches vals are left out, so the log line cannot confirm those.
     */
    override fun toString(): String {
        return "camera params (" +
                "frontCameraZslEnable=" + isFrontCameraZslEnable +
                ", backCameraZslEnable=" + isBackCameraZslEnable +
                ", forceDisableRtUse=" + isForceDisableRtUse +
                ", useSurfaceTexture=" + isUseSurfaceTexture +
                ", supportEgl=" + isSupportEgl +
                ", hdPreview=" + hdPreview +
                ", hdPictureSwitch=" + isHdPictureSwitch +
                ", cameraV2=" + isCameraV2 +
                ", isHighPerformanceCpu=" + isHighPerformanceCpu +
                ", shouldUpdateImageBeforeTakePicture=" + isShouldUpdateImageBeforeTakePicture +
                ", supportHwEncode=" + isSupportHwEncode +
                ", hqFlashElectricModeConfig=" + hqFlashElectricModeConfig +
                ", softLightEnable=" + isSoftLightEnable +
                ", enableEffectRT=" + isEnableEffectRT +
                ", enableSyncCapture=" + isEnableSyncCapture +
                ", cameraFaceDetect=" + cameraFaceDetect +
                ",hqCaptureDefaultOpen=" + hqCaptureDefaultOpen +
                ")"
    }
}
