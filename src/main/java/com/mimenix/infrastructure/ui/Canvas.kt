/*
 * Lets Canvas.drawRect take Int coordinates by converting each one to Float, and adds an infix
 * rangeTo that builds an IntClosedRange.
 */
package com.mimenix.infrastructure.ui

import android.graphics.Canvas
import android.graphics.Paint

fun Canvas.drawRect(left: Int, top: Int, right: Int, bottom: Int, paint: Paint) {
    drawRect(
        left.toFloat(),
        top.toFloat(),
        right.toFloat(),
        bottom.toFloat(),
        paint
    )
}

infix fun Int.rangeTo(to: Int) = IntClosedRange(this, to)
