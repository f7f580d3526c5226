/*
 * Reads status bar, navigation bar and screen heights in pixels from Android system resources,
 * window frames and displays. Inside an activity, the navigation bar height is inferred from the
 * real screen height minus the status bar and the visible frame, capped by the system dimension.
 * Other contexts use that dimension only when a navigation bar is reported. Missing resources give
 * 0.
 */
package com.draletro.beauty.libbaseuicomponent.screen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.WindowManager

import com.lemon.faceu.common.utils.ErrorLogger

fun getStatusBarHeight(context: Context): Int {
    val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) {
        context.resources.getDimensionPixelSize(resourceId)
    } else {
        0
    }
}

fun getNavigationBarHeight(context: Context): Int {
    val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
    // A zero identifier means the dimension is absent, giving 0 here, which also caps the activity
    // estimate at 0.
    val legacyHeight = if (resourceId > 0) {
        context.resources.getDimensionPixelSize(resourceId)
    } else {
        0
    }
    // Activity 中按可见区域推算导航栏高度，不超过系统资源中的高度
    val rect = Rect()
    return if (context is Activity) {
        context.window.decorView.getWindowVisibleDisplayFrame(rect)
        val visibleHeight = rect.height()
        val fullScreenHeight = getFullScreenHeight(context)
        // Example: real height 2340, status bar 80 and visible frame 2130 give 130; with a system
        // dimension of 126, the result is 126. A negative difference becomes 0.
        maxOf(0, fullScreenHeight - getStatusBarHeight(context) - visibleHeight).coerceAtMost(legacyHeight)
    } else {
        if (!hasNavigationBar(context)) 0 else legacyHeight
    }
}

fun getFullScreenHeight(context: Context): Int {
    // 通过反射获取真实屏幕高度，失败时退回到屏幕高度
    val windowManager = if (context is Activity) {
        context.windowManager
    } else {
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
    val display = windowManager.defaultDisplay
    val realDisplayMetrics = DisplayMetrics()
    // getRealMetrics is called through reflection; any failure is reported and falls back to
    // getScreenHeight.
    return try {
        val c = Class.forName("android.view.Display")
        val method = c.getMethod("getRealMetrics", DisplayMetrics::class.java)
        method.invoke(display, realDisplayMetrics)
        realDisplayMetrics.heightPixels
    } catch (e: Exception) {
        ErrorLogger.reportException(e)
        getScreenHeight(context)
    }
}

fun getScreenHeight(context: Context): Int {
    val defaultDisplay = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    val displaySize = Point()
    if (defaultDisplay == null) {
        return 0
    }
    defaultDisplay.getSize(displaySize)
    return displaySize.y
}

// 是否有导航栏
@SuppressLint("PrivateApi")
private fun hasNavigationBar(context: Context): Boolean {
    val resourceId: Int = context.resources.getIdentifier("config_showNavigationBar", "bool", "android")
    var hasNavigationBar = false
    if (resourceId > 0) {
        hasNavigationBar = context.resources.getBoolean(resourceId)
    }
    // The emulator property qemu.hw.mainkeys overrides the resource: "1" means no navigation bar,
    // "0" forces one, and any other value keeps the resource result.
    try {
        val systemPropertiesClass = Class.forName("android.os.SystemProperties")
        val m = systemPropertiesClass.getMethod("get", String::class.java)
        val navBarOverride = m.invoke(systemPropertiesClass, "qemu.hw.mainkeys") as String
        if ("1" == navBarOverride) {
            hasNavigationBar = false
        } else if ("0" == navBarOverride) {
            hasNavigationBar = true
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return hasNavigationBar
}

/**
 * The functions of this file under the name its Kotlin callers write them with.
 */
object ScreenUtils {
    /**
     * Only these two functions are exposed through the object; each forwards to the top-level
     * function of the same name.
     */
    fun getStatusBarHeight(context: Context): Int =
        com.draletro.beauty.libbaseuicomponent.screen.getStatusBarHeight(context)

    fun getScreenHeight(context: Context): Int =
        com.draletro.beauty.libbaseuicomponent.screen.getScreenHeight(context)
}
