/*
 * Holds three fixed gap sizes, converted once from dp to pixels, as static fields for Java
 * callers.
 */
package com.mimenix.multitrack.ui

import com.mimenix.infrastructure.util.DimensionUtils

class GestureSpacing {

    companion object {

        @JvmField
        val largeGap = DimensionUtils.dpToPx(12f)

        @JvmField
        val mediumGap = DimensionUtils.dpToPx(8f)

        @JvmField
        val smallGap = DimensionUtils.dpToPx(8f)
    }
}
