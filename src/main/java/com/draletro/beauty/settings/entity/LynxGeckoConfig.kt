/*
 * Settings entry under the lynx_gecko_config key that holds a single flag, lazyUpdate, which
 * defaults to false.
 */
package com.draletro.beauty.settings.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@SettingsEntity(key = "lynx_gecko_config")
@Keep
data class LynxGeckoConfig(
    @SerializedName("lazy_update")
    val lazyUpdate: Boolean = false
)
