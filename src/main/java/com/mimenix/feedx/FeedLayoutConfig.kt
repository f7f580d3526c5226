package com.mimenix.feedx

import com.mimenix.infrastructure.util.DimensionUtils

/** The spacing of the feed's two-column grid. */
object FeedLayoutConfig {
    val columnSpacing: Int get() = DimensionUtils.dpToPx(8f)
}

/** Sizes of the feed's list rows. */
object FeedDimens {
    fun footerHeight(): Int = DimensionUtils.dpToPx(48f)
}
