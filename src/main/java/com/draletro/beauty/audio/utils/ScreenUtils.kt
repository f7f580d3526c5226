package com.draletro.beauty.audio.utils

import android.content.res.Resources

/**
 * Screen measures of the audio views, from the system display metrics.
 */
object ScreenUtils {

    @JvmField
    val instance: ScreenUtils = this

    /** Rounds to the nearest pixel, so 1.5 px becomes 2. */
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
