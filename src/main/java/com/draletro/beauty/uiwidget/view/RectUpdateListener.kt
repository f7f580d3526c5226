/*
 * Moves a ToggleLayout's selection rect frame by frame while that layout's ValueAnimator runs,
 * then asks the layout to redraw.
 */
package com.draletro.beauty.uiwidget.view

import android.animation.ValueAnimator
import android.graphics.RectF
import com.bytedance.frameworks.apm.trace.MethodCollector

internal class RectUpdateListener(private val rect: RectF, private val layout: ToggleLayout, private val animate: Boolean, private val targetX: Float) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        MethodCollector.i(75019)
        val value = animation.animatedValue as Float
        rect.left = value

        // Right follows left so the rect keeps width itemWidth; the listener gets the new index
        // and the animated fraction.
        rect.right = rect.left + layout.itemWidth
        layout.invalidate()
        layout.animListener?.onChange(layout.currentIndex, animation.animatedFraction)
        MethodCollector.o(75019)
    }
}
