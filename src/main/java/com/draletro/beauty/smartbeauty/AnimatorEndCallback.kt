/*
 * Wraps a no-argument Kotlin function as an AnimatorListenerAdapter that runs it when the
 * animation ends, after the superclass handler.
 */
package com.draletro.beauty.smartbeauty

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.bytedance.frameworks.apm.trace.MethodCollector

class AnimatorEndCallback(
        val callback: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        MethodCollector.i(90046)
        super.onAnimationEnd(animation)
        callback()
        MethodCollector.o(90046)
    }
}
