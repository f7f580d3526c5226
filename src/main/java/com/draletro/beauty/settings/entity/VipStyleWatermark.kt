/*
 * Watermark settings under the vip_style_watermark_oversea key, read by property name.
 */
package com.draletro.beauty.settings.entity

import androidx.annotation.Keep

import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@SettingsEntity(key = "vip_style_watermark_oversea")
@Keep
data class VipStyleWatermark(
    val loc: Int = 0,
    val icon_url: String = ""
) {
    /**
     * Only a loc of 1 returns true; 0 (the default) and any other value return false.
     */
    fun alignEnd(): Boolean = this.loc == 1
}
