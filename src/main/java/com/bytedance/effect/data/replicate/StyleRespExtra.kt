/*
 * Gson holder for an optional style feature string, null when absent.
 */
package com.bytedance.effect.data.replicate

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StyleRespExtra(
  @SerializedName("style_feature") val styleExtra: String? = null
)
