/*
 * Adjusts an activity's status bar: lets content draw beneath it, makes it transparent, reports
 * its pixel height and switches its icons between light and dark. The height, MIUI detection,
 * Flyme detection and API-level check are each computed once through lazy properties and then
 * reused. setStatusBarDarkMode tries the MIUI reflection path first, falls back to Flyme when MIUI
 * is absent or its call fails, and then, on API 23 and above, also sets the standard
 * light-status-bar flag. MIUI detection reads a system property by running getprop in a child
 * process.
 */
package com.mimenix.infrastructure.util

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.mimenix.infrastructure.base.AppProvider
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object StatusBarUtils {

    /**
     * The new flags are OR-ed into the decor view's current visibility so flags already set
     * survive; if the window or decor view is null, nothing is changed.
     */
    fun setLayoutFullscreen(activity: Activity) {
        MethodCollector.i(2994)
        activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        val options = activity.window?.decorView?.let {
            it.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        options?.let {
            activity.window?.decorView?.systemUiVisibility = it
        }
        MethodCollector.o(2994)
    }

    /**
     * Translucent status is cleared first so that the system's translucent scrim does not sit over
     * the transparent color.
     */
    fun makeStatusBarTransparent(activity: Activity) {
        MethodCollector.i(2995)
        activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window?.statusBarColor = Color.TRANSPARENT
        MethodCollector.o(2995)
    }

    /**
     * The internal dimen field holds a resource id, read here by converting its string form to an
     * int; any exception falls back to getIdentifier, and if that returns 0 (not found) a fixed
     * 24dp on Lollipop and later or 25dp before it is used. The value is computed once, on first
     * access.
     */
    private val cachedStatusBarHeight: Int by lazy {
        MethodCollector.i(2992)
        var result = 0
        try {
            // Read the internal status bar dimension id via reflection
            val dimenClass = Class.forName("com.android.internal.R\$dimen")
            val resource = dimenClass.newInstance()
            val statusBarHeightId = dimenClass
                    .getField("status_bar_height")
                    .get(resource)
                    .toString()
                    .toInt()
            result = AppProvider.application.resources.getDimensionPixelSize(statusBarHeightId)
        } catch (e: Exception) {
            val fallbackHeightId = AppProvider.application.resources
                    .getIdentifier("status_bar_height", "dimen", "android")
            result = if (fallbackHeightId > 0) {
                AppProvider.application.resources.getDimensionPixelSize(fallbackHeightId)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) DimensionUtils.dpToPx(24f) else DimensionUtils.dpToPx(25f)
            }
        }
        MethodCollector.o(2992)
        result
    }

    fun getStatusBarHeight(): Int {
        MethodCollector.i(2996)
        val height = cachedStatusBarHeight
        MethodCollector.o(2996)
        return height
    }

    private fun isMiui(): Boolean {
        MethodCollector.i(3000)
        val flag = miuiFlag
        MethodCollector.o(3000)
        return flag
    }

    /**
     * True only when getprop returns a value that parses to an integer of 4 or more; null, empty
     * or non-numeric output gives false.
     */
    private val miuiFlag by lazy {
        MethodCollector.i(2989)
        var result = false
        val systemProperty = getSystemProperty("ro.miui.ui.version.code")
        if (!systemProperty.isNullOrEmpty()) {
            try {
                result = systemProperty.toInt() >= 4
            } catch (ignored: Exception) {
            }
        }
        MethodCollector.o(2989)
        result
    }

    /**
     * setExtraFlags takes a value and a mask: dark mode passes the flag as both to set the bit,
     * light mode passes 0 with the flag as mask to clear it. Any reflection failure is swallowed
     * and returns false, which makes setStatusBarDarkMode try the Flyme path.
     */
    private fun setMiuiStatusBarDark(window: Window, isDarkMode: Boolean): Boolean {
        MethodCollector.i(2998)
        var result = false
        try {
            val clazzWindow = window.javaClass
            val clazzLayoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = clazzLayoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            val extraFlag = field.getInt(clazzLayoutParams)

            val method = clazzWindow.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            if (isDarkMode) {
                method.invoke(window, extraFlag, extraFlag)
            } else {
                method.invoke(window, 0, extraFlag)
            }
            result = true

        } catch (e: Exception) {
        }

        MethodCollector.o(2998)
        return result
    }

    private fun isFlyme(): Boolean {
        MethodCollector.i(2999)
        val flag = flymeFlag
        MethodCollector.o(2999)
        return flag
    }

    private val flymeFlag by lazy {
        MethodCollector.i(2986)
        var result = false
        val displayId = Build.DISPLAY
        if (!displayId.isNullOrEmpty() && displayId.contains("Flyme")) {
            for (displayIdItem in displayId.split(" ")) {
                if (displayIdItem.contains(Regex("^[4-9]\\.(\\d+\\.)+\\S*"))) {
                    result = true
                    break
                }
            }
        }
        MethodCollector.o(2986)
        result
    }

    /**
     * The static flag constant and the instance meizuFlags field are read from LayoutParams, the
     * bit is set or cleared, and the attributes are reassigned so the window applies the change.
     * Failures return false.
     */
    private fun setFlymeStatusBarDark(window: Window, isDarkMode: Boolean): Boolean {
        MethodCollector.i(2997)
        var result = false
        try {
            val params = window.attributes
            val meizuModeFlagField = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuModeFlagsField = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            meizuModeFlagField.isAccessible = true
            meizuModeFlagsField.isAccessible = true
            val meizuModeFlag = meizuModeFlagField.getInt(null)
            val meizuFlags = meizuModeFlagsField.getInt(params)
            meizuModeFlagsField.setInt(params, if (isDarkMode) meizuFlags or meizuModeFlag else meizuFlags and meizuModeFlag.inv())
            window.attributes = params
            result = true
        } catch (e: Exception) {
        }

        MethodCollector.o(2997)
        return result
    }

    private fun isAtLeastMarshmallow(): Boolean {
        MethodCollector.i(3002)
        val flag = marshmallowFlag
        MethodCollector.o(3002)
        return flag
    }

    private val marshmallowFlag by lazy {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    fun setStatusBarDarkMode(window: Window, isDarkMode: Boolean) {
        MethodCollector.i(3003)
        // Set meizu, xiaomi dark mode if supported
        if (!isMiui() || !setMiuiStatusBarDark(window, isDarkMode)) {
            // Reached when the device is not MIUI or the MIUI call returned false; the Flyme
            // result is ignored.
            if (isFlyme()) {
                setFlymeStatusBarDark(window, isDarkMode)
            }
        }
        // Set Android 6.0+ dark mode if supported
        if (isAtLeastMarshmallow()) {
            // Foreground
            val decorView = window.decorView
            var originalVisibility: Int
            originalVisibility = decorView.systemUiVisibility
            // The light-status-bar flag gives dark icons, so isDarkMode true sets it; clearing
            // uses the inverted mask so other visibility flags are kept. This runs even when a
            // vendor call already succeeded.
            val newSystemUiVisibility =
                    if (isDarkMode) originalVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    else originalVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            decorView.systemUiVisibility = newSystemUiVisibility
        }

        MethodCollector.o(3003)
    }

    /**
     * Reports only whether one of the three paths applies, not whether its reflection would
     * succeed.
     */
    fun isDarkModeSupported(): Boolean {
        MethodCollector.i(3004)
        val supported = isMiui() || isFlyme() || isAtLeastMarshmallow()
        MethodCollector.o(3004)
        return supported
    }

    /**
     * Returns the first line getprop prints, or null on IOException or when there is no output.
     * The reader is closed and the process destroyed in finally, so both happen even on the early
     * return.
     */
    fun getSystemProperty(propName: String): String? {
        MethodCollector.i(3001)
        var line: String? = null
        var input: BufferedReader? = null
        var p: Process? = null
        try {
            p = Runtime.getRuntime().exec("getprop $propName")
            input = BufferedReader(InputStreamReader(p.inputStream), 1024)
            line = input.readLine()
        } catch (ex: IOException) {
            return null
        } finally {
            if (input != null) {
                try {
                    input.close()
                } catch (e: IOException) {
                }

            }
            p?.destroy()
            MethodCollector.o(3001)
        }
        return line
    }

}
