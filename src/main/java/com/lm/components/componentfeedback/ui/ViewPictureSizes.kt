/*
 * Pixel sizes for a picture thumbnail and its stroke, converted from dp when the object is first
 * used.
 */
package com.lm.components.componentfeedback.ui

import com.lm.components.utils.DensityUtils as DimensUtils

object ViewPictureSizes {
    val imageWidth = DimensUtils.dpToPx(115f)
    val imageHeight = DimensUtils.dpToPx(110f)
    val strokeWidth = DimensUtils.dpToPx(3f)
}
