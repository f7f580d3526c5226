/*
 * Holds a style's like and usage counts, mapped by Gson.
 */
package com.bytedance.effect.data.replicate

import com.google.gson.annotations.SerializedName

data class StatisticResp(
    @SerializedName("like_count")
    val likeCount: Long = 0,
    @SerializedName("usage_count")
    val usageCount: Long = 0,
)
