/*
 * Holds image buffer limits read by Gson from the given JSON keys, defaulting to 10 buffers of
 * 1920 by 1920.
 */
package com.lemon.faceu.common.ttsettings.module

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VEImageBufferConfig(
    @SerializedName("max_count") val maxCount: Int = 10,
    @SerializedName("max_width") val maxWidth: Int = 1920,
    @SerializedName("max_height") val maxHeight: Int = 1920,
)
