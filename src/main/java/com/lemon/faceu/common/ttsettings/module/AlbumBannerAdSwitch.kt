/*
 * Settings for key op_code_config, holding one integer album banner ad switch that defaults to 0.
 */
package com.lemon.faceu.common.ttsettings.module

import androidx.annotation.Keep
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@Keep
@SettingsEntity(key = "op_code_config")
class AlbumBannerAdSwitch {
    var album_banner_ad_enable = 0
}
