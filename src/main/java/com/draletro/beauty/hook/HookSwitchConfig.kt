/*
 * Holds one boolean switch, read from a fixed JSON field name and off by default; DEFAULT is an
 * instance built with that default.
 */
package com.draletro.beauty.hook

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@SettingsEntity(key = "hook_switch_config")
@Keep
data class HookSwitchConfig constructor(
    @SerializedName("CookieManager_getInstance")
    val enableCookieManager: Boolean = false
) {
    companion object {
        val DEFAULT = HookSwitchConfig()
    }
}
