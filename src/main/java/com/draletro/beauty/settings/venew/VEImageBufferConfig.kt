package com.draletro.beauty.settings.venew

import com.google.gson.annotations.SerializedName

/**
 * Each limit falls back to its default when its key is absent.
 */
data class VEImageBufferConfig(
    @SerializedName("max_count")
    private val maxCount: Int = 10,

    @SerializedName("max_width")
    private val maxWidth: Int = 1920,

    @SerializedName("max_height")
    private val maxHeight: Int = 1920
)
