/*
 * Ad settings for key beauty_me_ad_config: a show limit defaulting to 4 and an ad flag defaulting
 * off.
 */
package com.lemon.faceu.common.ttsettings.module

import androidx.annotation.Keep
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@Keep
@SettingsEntity(key = "beauty_me_ad_config")
class AdCountSetting {
    var show_ad_limit: Int = 4
    var bu_ad_enable: Boolean = false
}
