/*
 * Holds hint text, hint icon and tips duration from JSON; a missing key leaves an empty string or
 * 0.
 */
package com.bytedance.effect.data.vimo

import com.google.gson.annotations.SerializedName

data class HintInfoEntity(
    @SerializedName("hint")
    var hint: String = "",
    @SerializedName("tips_duration")
    var duration: Long = 0L,
    @SerializedName("hint_icon")
    var hintIcon: String = ""
)
