/*
 * Reads the setting-page banner ad flag from op_code_config, the same entry GalleryBannerAdSwitch
 * maps, and defaults to 0.
 */
package com.lemon.faceu.common.ttsettings.module

import androidx.annotation.Keep
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

// 设置页banner广告配置
@Keep
@SettingsEntity(key = "op_code_config")
class SettingBannerAdSwitch {
   var setting_banner_ad_enable = 0
}
