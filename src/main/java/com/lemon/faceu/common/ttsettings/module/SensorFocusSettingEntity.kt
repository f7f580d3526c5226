/*
 * Reads whether sensor focus is enabled from sys_enable_sensor_focus, defaulting to true.
 */
package com.lemon.faceu.common.ttsettings.module

import androidx.annotation.Keep
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@Keep
@SettingsEntity(key = "sys_enable_sensor_focus")
class SensorFocusSettingEntity {
   var enableSensorFocus = true
}
