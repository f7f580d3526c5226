/*
 * Two nullable recommendation flags read from snake_case JSON keys, each false unless the data
 * sets it.
 */
package com.bytedance.effect.data.recommend

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Extra(
    @SerializedName("hot_hit_recommend")
    var hotHitRecommend: Boolean? = false,
    @SerializedName("more_style_hit_recommend")
    var moreStyleHitRecommend: Boolean? = false
)
