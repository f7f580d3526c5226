package com.mimenix.infrastructure.util

import android.view.View

/** Lays out full-screen pages below the status bar. */
object StatusBarUtil {
    /** Pads view's top by the status bar's height. */
    fun adaptStatusBar(view: View) {
        view.setPadding(view.paddingLeft, view.paddingTop + StatusBarUtils.getStatusBarHeight(), view.paddingRight, view.paddingBottom)
    }
}
