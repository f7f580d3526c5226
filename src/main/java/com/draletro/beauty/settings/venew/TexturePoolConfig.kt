package com.draletro.beauty.settings.venew

import com.google.gson.annotations.SerializedName

/**
 * Both counts fall back to 100 and 70 when their keys are absent.
 */
data class TexturePoolConfig(
    @SerializedName("max_count")
    private val maxCount: Int = 100,

    @SerializedName("clean_count")
    private val cleanCount: Int = 70
)
