package com.bytedance.ve.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Text, color list and font size for a sticker, defaulting to empty text, no colors and size 0.
 */
@Keep
data class TextParams(
    @SerializedName("text")
    val text: String = "",

    @SerializedName("textColor")
    val textColor: List<Int> = emptyList(),

    @SerializedName("fontSize")
    val fontSize: Int = 0
)
