/*
 * App-wide boolean switches stored under the beautyme_global_config settings key.
 */
package com.draletro.beauty.settings.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@SettingsEntity(key = "beautyme_global_config")
@Keep
data class BeautymeGlobalConfig(
    @SerializedName("disable_ad")
    val disableAd: Boolean = false,
    @SerializedName("timon_switch")
    val timon_switch: Boolean = true,
    @SerializedName("luck_dog_sdk_init")
    val luck_dog_sdk_init: Boolean = false,
    @SerializedName("enable_overlay_creator_page")
    val enableOverlayCreatorPage: Boolean = false
) {
    companion object {
        @JvmField
        val DEFAULT = BeautymeGlobalConfig()
    }
}
