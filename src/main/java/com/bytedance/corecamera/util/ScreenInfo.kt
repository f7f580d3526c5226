/*
 * Gives screen sizes and dp-to-pixel conversions based on the app context. Width and height come
 * from default-display metrics that are read once, on first access, and then reused. The real
 * height, system decorations included, is read by reflection on the first call and cached; if the
 * reflection fails, it falls back to the metrics height.
 */
package com.bytedance.corecamera.util

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.WindowManager
import com.bytedance.corecamera.CoreCamera
import com.lm.components.utils.NotchUtils

object ScreenInfo {

    /**
     * The object itself, for callers that reach it through an instance.
     */
    val instance: ScreenInfo
        get() = this


    private val displayMetricsLazy by lazy {
        val metrics = DisplayMetrics()
        val wm = CoreCamera.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        metrics
    }

    private val displayMetrics
        get() = displayMetricsLazy

    fun dpToPxApp(dp: Float): Int {
        val resources = CoreCamera.context.resources
        // Adding 0.5 rounds positive values to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, which truncates to 28 px.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Same rounding, but with the density of the given context.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        val resources = context.resources
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }


    val screenWidth: Int
        get() = displayMetrics?.widthPixels?: 0

    val screenHeight: Int
        get() = displayMetrics?.heightPixels?: 0

    /**
     * The real screen height, system decorations included.
     */
    val fullscreenHeight: Int
        get() = getRealScreenHeight()

    /**
     * Whether the screen has a notch (a cutout at its top).
     */
    fun hasNotch(): Boolean = NotchUtils.hasNotch(CoreCamera.context)

    fun getScreenSize(): Point {
        return displayMetrics.run { Point(widthPixels, heightPixels) }
    }

    /**
     * -1 means not read yet; any positive value is returned without querying the display again.
     */
    private var cachedScreenHeight = -1

    fun getRealScreenHeight(): Int {
        // 额外缓存一下
        if (cachedScreenHeight > 0) return cachedScreenHeight
        val windowManager = CoreCamera.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        try {
            // getRealMetrics includes areas such as the navigation bar, which getMetrics leaves
            // out.
            val realDisplayClazz: Class<*> = Class.forName("android.view.Display")
            val method = realDisplayClazz.getMethod("getRealMetrics", DisplayMetrics::class.java)
            method.invoke(display, metrics)

            return metrics.heightPixels.apply {
                cachedScreenHeight = this
            }

        } catch (error: Exception) {
            ErrorLogger.handleThrowable(error)
            // The fallback caches the height without decorations; if that height is 0, the next
            // call tries again.
            cachedScreenHeight = screenHeight
            return cachedScreenHeight
        }
    }

    fun isNarrowScreen(): Boolean {
        // Example: 1080 wide over a real height of 2400 gives 0.45, which counts as narrow; 1080
        // over 1920 gives 0.5625, which does not.
        return screenWidth.toFloat() / getRealScreenHeight() <= 0.5f
    }
}
