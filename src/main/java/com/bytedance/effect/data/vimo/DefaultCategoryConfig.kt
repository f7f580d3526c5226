/*
 * Groups two maps, raw and classic, from string keys to EffectItem entries, each null when absent.
 */
package com.bytedance.effect.data.vimo

import com.google.gson.annotations.SerializedName

data class DefaultCategoryConfig(
    @SerializedName("raw")
    var raw: Map<String, EffectItem>? = null,
    @SerializedName("classic")
    var classic: Map<String, EffectItem>? = null
)
