/*
 * Gson-mapped filter extra carrying the optional "replace_default_nature" string, null when
 * absent.
 */
package com.draletro.beauty.settings.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FilterExtra(
    @SerializedName("replace_default_nature") val replaceDefaultNature: String? = null
)
