/*
 * Holds shared track style values, a gray color and a spacing, computed once when the object is
 * first used.
 */
package com.mimenix.multitrack

import android.graphics.Color
import com.mimenix.infrastructure.util.DimensionUtils

object TrackStyleConstants {
    val GRAY_COLOR: Int = Color.parseColor("#666666")

    val SPACING = DimensionUtils.dpToPx(10f)

}
