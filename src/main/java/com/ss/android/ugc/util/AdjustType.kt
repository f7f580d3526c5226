/*
 * Names the nine image-adjustment types by their string keys and checks whether a key is one of
 * them.
 */
package com.ss.android.ugc.util

object AdjustType {
    const val TYPE_SHADOW = "shadow"
    const val TYPE_CONTRAST = "contrast"
    const val TYPE_SATURATION = "saturation"
    const val TYPE_HIGHLIGHT = "highlight"
    const val TYPE_COLOR_TEMPERATURE = "temperature"
    const val TYPE_HUE = "tone"
    const val TYPE_BRIGHTNESS = "brightness"
    const val TYPE_SHARPENING = "sharpen"
    const val TYPE_FADE = "fade"

    val allTypes = listOf(
        TYPE_BRIGHTNESS,
        TYPE_CONTRAST,
        TYPE_SATURATION,
        TYPE_SHARPENING,
        TYPE_HIGHLIGHT,
        TYPE_SHADOW,
        TYPE_COLOR_TEMPERATURE,
        TYPE_HUE,
        TYPE_FADE
    )

    /**
     * Exact, case-sensitive lookup in allTypes, so "tone" matches TYPE_HUE but "hue" does not.
     */
    fun isAdjustType(type: String): Boolean {
        return allTypes.contains(type)
    }
}
