/*
 * Maps reddot_config to one StyleRank field, the only field here with no default.
 */
package com.draletro.beauty.settings.ttsettings.module

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@SettingsEntity(key = "reddot_config")
@Keep
data class RedDotEntity(
    @SerializedName("style_rank") val styleRank: StyleRank
)
