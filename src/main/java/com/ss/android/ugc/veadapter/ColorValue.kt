/*
 * Turns a #RRGGBB or #RRGGBBAA string into a mutable list of red, green, blue and alpha floats in
 * the 0–1 range; any other string, or one that fails to parse, gives four zeros.
 */
package com.ss.android.ugc.veadapter

import android.graphics.Color

class ColorValue(
    val value: MutableList<Float>
) {
    @Transient
    private val rgbRegex = "^#[0-9A-Fa-f]{6}$".toRegex() //rgb
    @Transient
    private val rgbaRegex = "^#[0-9A-Fa-f]{8}$".toRegex() //rgba

    constructor(
        color: String,
        alpha : Double = 1.0
    ) : this(ArrayList()) {
        value.clear()
        // The alpha argument is always passed on, so it sets the fourth entry even when the string
        // carries its own alpha.
        value.addAll(toRGBAList(color, alpha.toFloat()))
    }

    @Throws
    private fun toRGBAList(
        color: String,
        alpha: Float? = null //alpha使用0-1的值
    ): List<Float> {
        var colorList = arrayListOf(0.0f, 0.0f, 0.0f, 0.0f)
        try {
            val formatColor = when {
                rgbRegex.matches(color) -> {
                    "#FF${color.substring(1)}"
                }
                // Reorders to #AARRGGBB for Color.parseColor, e.g. #11223344 becomes #44112233.
                rgbaRegex.matches(color) -> {
                    "#${color.substring(7, 9)}${color.substring(1, 7)}"
                }
                else -> return colorList
            }
            val colorInt = Color.parseColor(formatColor)
            // A parsed value of 0 also yields all zeros.
            if (colorInt == 0) return colorList
            colorList = arrayListOf(
                Color.red(colorInt) / 255f,
                Color.green(colorInt) / 255f,
                Color.blue(colorInt) / 255f,
                alpha ?: (Color.alpha(colorInt) / 255f),
            )
        } catch (e: Exception) {

        }
        return colorList
    }
}
