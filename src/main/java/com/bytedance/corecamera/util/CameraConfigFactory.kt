/*
 * Builds camera configuration objects from the device sensors, SettingsSwitches, CameraConfig and
 * CoreSettingsHandler. createRecordBuilder and createRecordConfig run the same steps: one returns
 * the unbuilt builder so callers can set more fields, and the other calls build, so keeping them
 * alike means editing both. Shared helpers turn a ratio id into a VEPreviewRadio, pick a bitrate
 * from the HD switches, and pick a max preview size from the 1080 switch. createVideoConfig and
 * createPreviewConfig return fixed 3:4 settings and read no switches.
 */
package com.bytedance.corecamera.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.bytedance.corecamera.config.data.CoreSettingsHandler
import com.bytedance.corecamera.CameraRatioConfig
import com.bytedance.corecamera.CameraUiParams
import com.bytedance.corecamera.config.data.query.SettingsSwitches
import com.bytedance.util.Logger
import com.bytedance.util.a.CameraConfig
import com.ss.android.vesdk.VEPreviewRadio

object CameraConfigFactory {

    // TODO: 这里重复代码太多了，需要重构
    fun createVideoConfig(): CameraRatioConfig {
        val builder = CameraRatioConfig.Builder()
        builder.setCameraRatio(VEPreviewRadio.RADIO_3_4)
            .setUseFrontCamera(true)
            .setHdTakePicture(false)
            .setOpenAmazing(true)
        return builder.build()
    }


    fun createPreviewConfig(): CameraUiParams {
        val builder = CameraUiParams.CameraUiParamsBuilder()
        builder
            .withFaceDetection(false)
            .withCompositionEnabled(false)
            .withVideoStabilization(false)
            .withPreviewRatio(VEPreviewRadio.RADIO_3_4)
        return builder.build()
    }

    /**
     * Returns 1280 by default and 1920 when the 1080 record switch is on; the record builders pass
     * it to setMaxPreviewSize.
     */
    fun getVideoOutputSize(): Int {
        return if (!SettingsSwitches.isRecord1080){
            1280
        }else{
            1920
        }
    }

    fun createRecordBuilder(context : Context, ratioId:Int, useFrontCamera:Boolean, allowHd: Boolean): CameraRatioConfig.Builder{
        // These flags are read on each call, so the next builder sees any change made since the
        // last one.
        val hdCaptureEnabled = CameraConfig.isHighQualityEnabled()
        val touchTakeEnabled = CameraConfig.isTouchTakeEnabled()
        val builder = CameraRatioConfig.Builder()
        // isFullScreen is false, so ratio id 2 gives 1:1 rather than round; for example, ratio id
        // 3 gives 9:16.
        val previewRatio = getPreviewRadio(ratioId, false)

        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val gravity = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // getDefaultSensor returns null when the device has no accelerometer, and then the focus
        // lock strategy is turned off.
        if (gravity == null) {
            builder.setFocusLockStrategy(false)
        } else {
            builder.setFocusLockStrategy(true)
        }
        Logger.d("effect_platform", "flash strategy:" + SettingsSwitches.flashStrategy)
        // The flash strategy switch feeds setFlashStrategy. The call order here does not matter
        // because each setter writes its own field.
        builder.setCameraRatio(previewRatio).setUseFrontCamera(useFrontCamera).setTouchTakeEnabled(touchTakeEnabled).setHdTakePicture(hdCaptureEnabled).setFlashStrategy(SettingsSwitches.flashStrategy).setOpenAmazing(true).setShouldUpdateImageBeforeTakePicture(CoreSettingsHandler.cameraSettings.shouldUpdateImageBeforeTakePicture)
        val bitrates = getRecordBitrate(allowHd)
        // A bitrate of 0 means no HD bitrate applies, so setVideoBitRate is skipped and the
        // builder's own value stays.
        if (bitrates > 0) {
            builder.setVideoBitRate(bitrates)
        }

        val videoOutputSize = getVideoOutputSize()
        Logger.d("getVideoOutputSize", "getVideoOutputSize = $videoOutputSize")
        // The output size picked from the 1080 switch caps the preview size, for example 1920 when
        // recording 1080.
        builder.setMaxPreviewSize(videoOutputSize)
        // Returned unbuilt so the caller can add settings before calling build.
        return builder
    }

    fun createRecordConfig(context : Context, ratioId: Int, useFrontCamera: Boolean, allowHd: Boolean): CameraRatioConfig {
        val hdCaptureEnabled = CameraConfig.isHighQualityEnabled()
        val touchTakeEnabled = CameraConfig.isTouchTakeEnabled()
        val builder = CameraRatioConfig.Builder()
        val previewRatio = getPreviewRadio(ratioId, false)

        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val gravity = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        if (gravity == null) {
            builder.setFocusLockStrategy(false)
        } else {
            builder.setFocusLockStrategy(true)
        }
        Logger.d("effect_platform", "flash strategy:" + SettingsSwitches.flashStrategy)
        // Same chain as createRecordBuilder; see the note there on call order.
        builder.setCameraRatio(previewRatio).setUseFrontCamera(useFrontCamera).setTouchTakeEnabled(touchTakeEnabled).setHdTakePicture(hdCaptureEnabled).setFlashStrategy(SettingsSwitches.flashStrategy).setOpenAmazing(true).setShouldUpdateImageBeforeTakePicture(CoreSettingsHandler.cameraSettings.shouldUpdateImageBeforeTakePicture)
        val bitrates = getRecordBitrate(allowHd)
        if (bitrates > 0) {
            builder.setVideoBitRate(bitrates)
        }

        val videoOutputSize = getVideoOutputSize()
        Logger.d("getVideoOutputSize", "getVideoOutputSize = $videoOutputSize")
        builder.setMaxPreviewSize(videoOutputSize)
        // Unlike createRecordBuilder, this returns the built config rather than the builder.
        return builder.build()
    }

    /**
     * Returns 0 unless allowHd is true and either switch is on, and the 1080 switch wins over
     * sharpness. Example: allowHd true, record1080 false and recordSharpness true gives 9437184;
     * record1080 true gives 12582912 whatever the sharpness switch says; allowHd false gives 0.
     */
    fun getRecordBitrate(allowHd: Boolean): Int {
        val recordSharpness = SettingsSwitches.isRecordSharpness
        val record1080 = SettingsSwitches.isRecord1080
        Logger.d("effect_platform", "video record strategy:recordSharpness:" + SettingsSwitches.isRecordSharpness + ", record1080:" + SettingsSwitches.isRecord1080)
        return if (allowHd && (record1080 || recordSharpness)) {
            // 12 * 1024 * 1024 for 1080p, otherwise 9 * 1024 * 1024
            val bitrate = if (record1080) {
                12582912
            } else {
                9437184
            }
            bitrate
        } else {
            0
        }
    }

    /**
     * Builds preview UI params for a ratio id, reading the camera, HD, composition, auto save,
     * mirror and acne flags from CameraConfig on each call.
     */
    fun createPreviewConfigForIndex(ratioId: Int): CameraUiParams {
        val builder = CameraUiParams.CameraUiParamsBuilder()
        val useFrontCamera: Boolean = CameraConfig.isUseFrontCamera()
        // isFullScreen is false here, so ratio id 2 gives 1:1 and never round.
        val previewRatio = getPreviewRadio(ratioId, false)
        val hdCaptureEnabled: Boolean = CameraConfig.isHighQualityEnabled()
        val compositionEnabled: Boolean = CameraConfig.isCompositionEnabled()
        val autoSaveEnabled: Boolean = CameraConfig.isAutoSaveEnabled()
        val frontMirrorEnabled: Boolean = CameraConfig.isFrontMirrorEnabled()
        val acneSpotEnabled: Boolean = CameraConfig.isAcneSpotEnabled()
        builder
            .withFaceDetection(false)
            .withAutoFocusLock(CameraConfig.isBackgroundBlurOffered())
            .withCompositionEnabled(compositionEnabled)
            .withVideoStabilization(false)
            .withFrontCamera(hdCaptureEnabled)
            .withAutoSaveEnabled(autoSaveEnabled)
            .withFrontMirrorEnabled(frontMirrorEnabled)
            .withPreviewRatio(previewRatio)
            .withUseFrontCamera(useFrontCamera)
            .withAcneSpotEnabled(acneSpotEnabled)
        return builder.build()
    }

    /**
     * Ratio id 0 and any unknown id give full, 1 gives 3:4, 2 gives round or 1:1, and 3 gives 9:16.
     * isFullScreen only affects id 2.
     */
    fun getPreviewRadio(ratioId: Int, isFullScreen: Boolean = false): VEPreviewRadio {
        return when (ratioId) {
            0 -> {
                VEPreviewRadio.RADIO_FULL
            }
            1 -> {
                VEPreviewRadio.RADIO_3_4
            }
            2 -> {
                // Round is picked only when isFullScreen is true, and every caller in this object
                // passes false.
                if (isFullScreen) {
                    VEPreviewRadio.RADIO_ROUND
                } else {
                    VEPreviewRadio.RADIO_1_1
                }
            }
            3 -> {
                VEPreviewRadio.RADIO_9_16
            }
            else -> {
                VEPreviewRadio.RADIO_FULL
            }
        }
    }
}
