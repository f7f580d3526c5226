/*
 * Adapts a Kotlin function to ValueAnimator.AnimatorUpdateListener, passing the animator on every
 * update frame so the function can read animatedValue.
 */
package com.draletro.beauty.smartbeauty

import android.animation.ValueAnimator

import com.bytedance.frameworks.apm.trace.MethodCollector

class AnimatorUpdateCallback(
        val callback: (ValueAnimator) -> Unit
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        MethodCollector.i(90045)
        callback(valueAnimator)
        MethodCollector.o(90045)
    }
}
