/*
 * Immutable pair of Int limits read from JSON: max_count defaults to 100 and clean_count defaults
 * to 70.
 */
package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

data class TexturePoolConfig(
    @SerializedName("max_count") val maxCount: Int = 100,
    @SerializedName("clean_count") val cleanCount: Int = 70
)
