/*
 * Converts between Android ARGB colour ints and RGBA hex strings, and parses colour strings with a
 * fallback default.
 */
package com.ss.android.ugc.util

import android.graphics.Color

object ColorUtils {
    /**
     * Moves the top alpha byte to the bottom: 0x80FF0000 becomes "#FF000080".
     */
    fun argbIntToRgbaStr(colorInt: Int): String {
        // rgba <- argb
        val alpha = colorInt ushr 24
        val rgba = alpha or (colorInt shl 8)

        return String.format("#%08X", rgba)
    }

    fun rgbaStrToArgbInt(
        colorStr: String?,
        defaultColor: Int = Color.WHITE
    ): Int {
        if (colorStr.isNullOrBlank()) {
            return defaultColor
        }

        val color = try {
            if (colorStr.startsWith("#")) Color.parseColor(colorStr)
            else colorStr.toInt()
        } catch (e: Throwable) {
            return defaultColor
        }

        // argb <- rgba
        val argb = if (colorStr.length == 7 && colorStr.startsWith("#")) color else {
            val alpha = color ushr 8
            color and 0xff shl 24 or alpha
        }

        return argb
    }

    /**
     * Keeps the parsed channel order, defaulting only on null or a parse failure.
     */
    fun parseColor(colorStr: String?, defaultColor: Int = 0): Int {

        if (colorStr == null) {
            return defaultColor
        }

        return try {
            if (colorStr.startsWith("#")) Color.parseColor(colorStr)
            else Integer.parseInt(colorStr)
        } catch (e: Throwable) {
            defaultColor
        }
    }
}
