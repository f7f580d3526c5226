/*
 * Holds one Gson-mapped on/off flag for the edit_text_after_photograph_enable key, false when
 * absent.
 */
package com.draletro.beauty.settings.ttsettings.module

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@SettingsEntity(key = "edit_text_after_photograph_enable")
@Keep
data class EditTextEnableEntity(
    @SerializedName("is_edit_text_enable") val isEnable: Boolean = false
)
