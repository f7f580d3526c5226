package com.lemon.faceu.common.units

import android.content.res.Resources

/**
 * Converts dp to pixels on the screen's density.
 */
object DimensionUtil {
    @JvmStatic
    fun dpToPx(dp: Number): Float = dp.toFloat() * Resources.getSystem().displayMetrics.density

    /** Same as [dpToPx]. */
    @JvmStatic
    fun toPx(dp: Number): Float = dpToPx(dp)
}

/** This many dp in pixels. */
val Number.dp: Float
    get() = DimensionUtil.dpToPx(this)

fun Number.dp(): Float = DimensionUtil.dpToPx(this)

fun Number.toPx(): Float = DimensionUtil.dpToPx(this)
