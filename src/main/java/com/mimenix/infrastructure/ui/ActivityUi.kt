/*
 * Activity extensions that forward to StatusBarUtils for full-screen layout, a transparent status
 * bar and the status-bar icon mode.
 */
package com.mimenix.infrastructure.ui

import android.app.Activity
import com.mimenix.infrastructure.util.StatusBarUtils

fun Activity.enterFullScreenMode() {
    StatusBarUtils.setLayoutFullscreen(this)
}

fun Activity.setStatusBarTransparent() {
    StatusBarUtils.makeStatusBarTransparent(this)
}

fun Activity.setStatusBarLightMode(enable: Boolean) {
    // enable goes unchanged to setStatusBarDarkMode.
    StatusBarUtils.setStatusBarDarkMode(window, enable)
}

fun Activity.isLightModeStatusBarSupported() = StatusBarUtils.isDarkModeSupported()
