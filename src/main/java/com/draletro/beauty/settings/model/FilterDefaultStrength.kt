/*
 * Gson-mapped filter settings: per-scene default strengths from "default_strength", plus optional
 * filter extras.
 */
package com.draletro.beauty.settings.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FilterDefaultStrength(
    @SerializedName("default_strength") val defaultStrength: SceneDefaultStrength? = null,
    val extra: FilterExtra? = null
)
