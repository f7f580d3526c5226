package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

/**
 * Immutable limits read from snake_case JSON names, with a default count of 10 and a default width
 * and height of 1920 each.
 */
data class VEImageBufferConfig(
    @SerializedName("max_count") val maxCount: Int = 10,
    @SerializedName("max_width") val maxWidth: Int = 1920,
    @SerializedName("max_height") val maxHeight: Int = 1920
)
