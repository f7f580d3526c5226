/*
 * Holds texture pool limits mapped by Gson, with max_count defaulting to 100 and clean_count to
 * 70.
 */
package com.lemon.faceu.common.ttsettings.module

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TexturePoolConfig(
   @SerializedName("max_count")
   val maxCount: Int = 100,

   @SerializedName("clean_count")
   val cleanCount: Int = 70
)
