/*
 * Gson-mapped settings entity under key ulike_biz_tag, whose enable_af_ot flag stays false unless
 * the JSON sets it.
 */
package com.draletro.beauty.policy

import com.google.gson.annotations.SerializedName
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@SettingsEntity(key = "ulike_biz_tag")
class AfSettingsEntity {
    @SerializedName("enable_af_ot")
    var enable_af_ot: Boolean = false
}
