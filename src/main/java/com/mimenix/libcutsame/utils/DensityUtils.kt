package com.mimenix.libcutsame.utils

import android.content.Context

object DensityUtils {

    /** Rounds to the nearest pixel: 60dp at density 2.75 is 165. */
    fun dp2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
