package com.lemon.faceu.common.utils

import android.view.View
import android.view.ViewGroup

object ParseUtils {
    /**
     * Sets the view's top margin in pixels; a view whose layout params carry no margins is left
     * alone.
     */
    @JvmStatic
    fun setTopMargin(view: View, topMargin: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = topMargin
        view.layoutParams = params
    }
}
