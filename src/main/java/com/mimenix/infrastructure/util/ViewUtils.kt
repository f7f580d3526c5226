package com.mimenix.infrastructure.util

import android.view.View

/**
 * Shows and hides views.
 */
object ViewUtils {
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
