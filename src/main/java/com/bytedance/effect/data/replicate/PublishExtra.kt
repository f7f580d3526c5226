/*
 * Carries publish metadata under snake_case JSON keys; unlike its neighbours, no property has a
 * default, so callers must pass all five.
 */
package com.bytedance.effect.data.replicate

import com.google.gson.annotations.SerializedName

data class PublishExtra(
    @SerializedName("style_ratio")
    val styleRatio: Int,
    @SerializedName("md5")
    val md5: String,
    @SerializedName("settings")
    val settings: String,
    @SerializedName("is_lower_resolution_effect")
    val isLowerResolutionEffect: Boolean,
    @SerializedName("draft_md5")
    val draftMd5: String
)
