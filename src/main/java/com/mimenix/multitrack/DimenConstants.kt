/*
 * Holds two shared pixel sizes, converted from dp on first access.
 */
package com.mimenix.multitrack

import com.mimenix.infrastructure.util.DimensionUtils

object DimenConstants {
    val thinLineWidth = DimensionUtils.dpToPx(1.5f).toFloat()
    val wideMargin = DimensionUtils.dpToPx(20f)
}
