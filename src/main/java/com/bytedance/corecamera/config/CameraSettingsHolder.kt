/*
 * Builds one shared CameraSettings on the first request and returns that same object on every
 * later call. Values come from SettingsSwitches and SwitchDefaults. When camera debugging is on,
 * five of those values are then overwritten from the debug int settings and the result is logged.
 * Later changes to any of these sources do not reach an instance that is already built.
 */
package com.bytedance.corecamera.config

import com.bytedance.corecamera.debug.CameraDebugConfig
import com.bytedance.corecamera.debug.intToBoolean
import com.bytedance.corecamera.config.data.CameraSettings
import com.bytedance.corecamera.config.data.SwitchDefaults
import com.bytedance.corecamera.config.data.query.SettingsSwitches
import com.bytedance.util.Logger

/**
 * Camera Settings 容器
 */
internal object CameraSettingsHolder {

    /**
     * Null until the first getSettings call, and nothing here sets it back to null.
     */
    private var instance: CameraSettings? = null

    fun getSettings(): CameraSettings {
        // Returns the cached object at once, so the build below runs only while instance is null.
        instance?.let { return it }

        instance = CameraSettings()
        // Overwrites values the CameraSettings constructor already set, including hdPreview, which
        // the constructor took from DeviceProfile and which is replaced here by
        // SettingsSwitches.isHdPreview.
        instance?.run {
            setHdQualityPreview(SwitchDefaults.sensorFocusDefault)
            setHighCpu(SwitchDefaults.effectRtDefault)
            setZslPreview(SwitchDefaults.hqCaptureDefault)
            setHdPreview(SettingsSwitches.isHdPreview)
            setHdPictureSwitch(SettingsSwitches.isHdPictureSwitch)
            setCameraV2(SettingsSwitches.isCameraV2)
            // The image is updated before HD capture if either the setting or the sync-frame JPEG
            // default is on.
            setUpdateImageBeforeTakePicture(SettingsSwitches.isUpdateImageBeforeTakePicture or SwitchDefaults.syncCaptureDefault)
            setUseSurfaceTexture(SettingsSwitches.isUseSurfaceTexture)
            setSupportHwEncode(SettingsSwitches.isSupportHwEncode)
            // applyCameraSwitch is called with true for the front setting and with false for the
            // back one.
            setFrontZsl(SettingsSwitches.applyCameraSwitch(true))
            setBackZsl(SettingsSwitches.applyCameraSwitch(false))
            setEnableEffectRt(SettingsSwitches.isEffectRtOpen)
            setAutoExposure(SettingsSwitches.isAutoExposure)
            setSyncCapture(SettingsSwitches.isSyncCaptureOpen)
            cameraFaceDetect = SettingsSwitches.cameraFaceDetect
            setHqCaptureDefaultOpen(SettingsSwitches.isHqCaptureDefaultOpen)
            setPictureFormat(SettingsSwitches.pictureFormat)
            setPreviewFormat(SettingsSwitches.previewFormat)
            setJpegQuality(SettingsSwitches.jpegQuality)
        }

        // debug开启时, 会覆盖上面的开关
        if (CameraDebugConfig.isDebugEnabled()) {
            instance?.run {
                // Each of these five keys must be present in intSettings, because the !! throws as
                // soon as a lookup yields null.
                setCameraV2(intToBoolean(CameraDebugConfig.intSettings["camera2"]!!))
                setUseSurfaceTexture(intToBoolean(CameraDebugConfig.intSettings["prefer_surface"]!!))
                // The debug override replaces the OR of two sources, so only the override key
                // decides it here.
                setUpdateImageBeforeTakePicture(intToBoolean(CameraDebugConfig.intSettings["update_texture_before_hd"]!!))
                setFrontZsl(intToBoolean(CameraDebugConfig.intSettings["front_zsl"]!!))
                setBackZsl(intToBoolean(CameraDebugConfig.intSettings["back_zsl"]!!))
                Logger.d("CameraSettingsStrategy", "camera debug enabled: $this")
            }
        }

        return instance!!
    }
}
