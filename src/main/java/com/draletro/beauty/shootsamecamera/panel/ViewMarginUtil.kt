/*
 * Sets a view's start and end margins, and a negative value keeps that side's margin.
 */
package com.draletro.beauty.shootsamecamera.panel

import android.view.View
import android.view.ViewGroup

// 负数表示保留原有的 margin
fun setMargins(view: View, start: Int, end: Int) {
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.marginStart = if (start < 0) params.marginStart else start
    params.marginEnd = if (end < 0) params.marginEnd else end
    // Assigning the params back makes the view lay out again with them.
    view.layoutParams = params
}
