/*
 * Converts dp to pixels using the system display density and reports the full screen size of the
 * default display. The dp conversion does not depend on any context. The screen width and height
 * helpers each query the display again.
 */
package com.mimenix.infrastructure.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.view.WindowManager

object DimensionUtils {

    /**
     * Read from Resources.getSystem() on every access, so it reflects the system display metrics
     * rather than a given context.
     */
    private val density: Float
        get() {
            val metrics = Resources.getSystem().displayMetrics
            return metrics.density
        }

    /**
     * Adding 0.5 before truncating rounds positive results to the nearest pixel. For example, 10
     * dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    fun dpToPx(dp: Float): Int = (dp * density + 0.5f).toInt()

    fun dp2px(dp: Float): Int = dpToPx(dp)

    fun getRealScreenSize(context: Context): Point {
        var point = Point()
        val windowManager = (context.getSystemService(Context.WINDOW_SERVICE)) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
        // getRealSize reports the full display size, without subtracting system bars.
        defaultDisplay.getRealSize(point)
        return point
    }

    fun getScreenWidth(context: Context): Int {
        return getRealScreenSize(context).x
    }

    fun getScreenHeight(context: Context): Int {
        return getRealScreenSize(context).y
    }
}
