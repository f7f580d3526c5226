/*
 * Camera settings for key android_beauty_me_camera_settings: a flash electric mode flag, off by
 * default, and a capture flash strategy code, 0 by default.
 */
package com.lemon.faceu.common.ttsettings.module

import androidx.annotation.Keep
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@Keep
@SettingsEntity(key = "android_beauty_me_camera_settings")
class CameraSettingsEntity {
    var hq_flash_electric_mode = false
    var camera_capture_flash_strategy = 0
}
