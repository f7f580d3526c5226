/*
 * Holds the icon, title and url that Gson reads under the ulike_creator_director_settings key;
 * each is an empty string when absent.
 */
package com.draletro.beauty.settings.ttsettings.module

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@SettingsEntity(key = "ulike_creator_director_settings")
@Keep
data class WritingGuideEntity(
    @SerializedName("icon") val icon: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("url") val url: String = ""
)
