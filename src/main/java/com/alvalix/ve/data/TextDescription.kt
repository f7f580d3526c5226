/*
 * Holds one block of text's styling (colors, shadow, outline, spacing, font, effect and shape
 * paths) as an immutable value that Gson maps to and from JSON.
 */
package com.alvalix.ve.data

import androidx.annotation.IntRange
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or removing fields that Gson reads by reflection. The
 * IntRange bounds are lint hints only and are not checked at runtime. In JSON, typesetting is
 * stored under the key typeSettingKind.
 */
@Keep
data class TextDescription(
    val text: String,
    val fontSize: Int,
    @IntRange(from = 0, to = 4)
    val alignType: Int,
    val textColor: List<Float>,
    val background: Boolean,
    val backgroundColor: List<Float>,

    val shadow: Boolean,
    val shadowColor: List<Float>,
    val shadowSmoothing: Float,
    val shadowOffset: List<Float>,

    val outline: Boolean,
    val outlineWidth: Float,
    val outlineColor: List<Float>,
    val charSpacing: Float,

    val fontPath: String,
    val effectPath: String,
    val shapePath: String,

    val innerPadding: Float,
    val lineMaxWidth: Float,

    val version: String = "1",

    val fallbackFontPath: String = "",

    val lineGap: Float = 0.1f,

    val useEffectDefaultColor: Boolean,

    val shapeFlipX: Boolean,
    val shapeFlipY: Boolean,

    @IntRange(from = 0, to = 1)
    @SerializedName("typeSettingKind")
    val typesetting: Int,

    val ktvColor: List<Float>,
    val ktvOutlineColor: List<Float>,
    val ktvShadowColor: List<Float>,
)
