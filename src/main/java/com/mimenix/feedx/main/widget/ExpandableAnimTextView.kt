/*
 * Text view that shrinks its width over 300 ms and then goes gone. collapse runs a ValueAnimator
 * from 1 down to 0.1, and each frame requests a layout. While the animator runs, onMeasure
 * multiplies the offered width by the current animated value, so the text rewraps into less space
 * each frame. When the animation ends, gone() hides the view.
 */
package com.mimenix.feedx.main.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.lemon.faceu.common.units.gone

class ExpandableAnimTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {


    companion object

    /**
     * This is null until the first collapse, and onMeasure only scales the width while it is
     * running.
     */
    private var animator: ValueAnimator? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpecAfterAnim = widthMeasureSpec
        // while collapsing, scale the available width by the animated fraction
        if (animator?.isRunning == true) {
            // For example, an exact 400 px spec at animated value 0.5 becomes a 200 px spec with
            // the same mode, and the final value 0.1 gives 40 px.
            widthMeasureSpecAfterAnim = MeasureSpec.makeMeasureSpec(
                ((MeasureSpec.getSize(widthMeasureSpec)) * (animator!!.animatedValue as Float)).toInt(),
                MeasureSpec.getMode(widthMeasureSpec)
            )
        }

        super.onMeasure(widthMeasureSpecAfterAnim, heightMeasureSpec)
    }

    fun collapse() {
        // Calls are ignored while a collapse is already running or once the view is gone, so
        // repeated taps don't restart the shrink.
        if (animator?.isRunning == true) return

        if (visibility == View.GONE) return

        animator?.cancel()
        animator = ValueAnimator.ofFloat(1f, 0.1f).also {
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    this@ExpandableAnimTextView.gone()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
            it.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    try {
                        this@ExpandableAnimTextView.requestLayout()
                    } catch (e: Exception) {
                        // If the layout request throws, end() jumps the animator to its final
                        // value and fires onAnimationEnd, so the view still ends up gone.
                        animator?.end()
                    }
                }
            })
            it.duration = 300
            it.start()
        }
    }
}
