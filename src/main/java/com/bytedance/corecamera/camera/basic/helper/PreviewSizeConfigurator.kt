/*
 * Reads the HD-preview switch once and writes that value to both the given ratio config and the
 * global preview-size holder.
 */
package com.bytedance.corecamera.camera.basic.helper

import com.bytedance.corecamera.CameraRatioConfig
import com.bytedance.corecamera.config.data.query.SettingsSwitches
import com.bytedance.strategy.telemetry.CameraSizeHolder

/**
 * 配置相机预览尺寸
 */
object PreviewSizeConfigurator {
    fun configure(cameraParams: CameraRatioConfig) {
        val hdPreview = SettingsSwitches.isHdPreview
        cameraParams.isHdPreview = hdPreview
        CameraSizeHolder.setPreviewSize(hdPreview)
    }
}
