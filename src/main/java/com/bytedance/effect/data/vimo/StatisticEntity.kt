/*
 * Holds like and usage counts parsed from JSON, and a missing key leaves its count at 0.
 */
package com.bytedance.effect.data.vimo

import com.google.gson.annotations.SerializedName

data class StatisticEntity(
    @SerializedName("like_count")
    var likeCount: Int = 0,
    @SerializedName("usage_count")
    var usageCount: Int = 0
)
