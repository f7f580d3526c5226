/*
 * Reads the gallery banner ad flag from the op_code_config settings entry, defaulting to 1.
 */
package com.lemon.faceu.common.ttsettings.module

import androidx.annotation.Keep
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@Keep
@SettingsEntity(key = "op_code_config")
class GalleryBannerAdSwitch {
   var gallery_banner_ad_enable = 1
}
