/*
 * Maps the JSON key "Link" to the effect's list of link entries.
 */
package com.bytedance.effect.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EffectConfigEffectInfo(
    @SerializedName("Link")
    val link: List<EffectConfigLinkInfo> = listOf()
)
