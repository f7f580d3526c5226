/*
 * ImageView that reacts to follow state. Loading spins it endlessly, a change to FOLLOW_NONE or
 * FOLLOW_YOU shows it, and a change to FOLLOW_ME or FOLLOW_BI hides it. If the spin is running at
 * such a change, it is cancelled and a 100 ms scale animation pops the icon in or shrinks it out
 * after a 500 ms delay. The setter calls setup before storing the field, so setup can compare the
 * new state with the old one.
 */
package com.mimenix.feedx.main.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.mimenix.feedx.main.bean.RelationInfo.FollowState
import com.lemon.faceu.common.units.hide
import com.lemon.faceu.common.units.show

class FollowIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private val rotateAnimator: Animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
        repeatCount = ObjectAnimator.INFINITE
        duration = 800
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
                // Cancelling resets the angle, so the icon shows upright afterwards.
                rotation = 0f
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
    }

    var state: FollowState = FollowState.FOLLOW_NONE
        set(value) {
            setup(value)
            field = value
        }

    private fun setup(state: FollowState) {
        when (state) {
            FollowState.FOLLOW_NONE, FollowState.FOLLOW_YOU -> {
                show()
                // This only runs on a real change; assigning the same state again just calls
                // show().
                if (state != this.state) {
                    if (rotateAnimator.isRunning) {
                        rotateAnimator.cancel()
                        scaleX = 0f
                        scaleY = 0f
                        // The icon is scaled to zero first so it stays invisible during the 500 ms
                        // delay, then grows to full size over 100 ms.
                        ViewCompat.animate(this).scaleX(1f)
                            .scaleY(1f)
                            .setStartDelay(500)
                            .withStartAction {
                                scaleX = 0f
                                scaleY = 0f
                            }
                            .setDuration(100)
                            .start()
                    }
                }
            }
            FollowState.FOLLOW_ME, FollowState.FOLLOW_BI -> {
                if (state != this.state) {
                    if (rotateAnimator.isRunning) {
                        rotateAnimator.cancel()
                        ViewCompat.animate(this).scaleX(0f)
                            .scaleY(0f)
                            .setStartDelay(500)
                            .withEndAction {
                                // After shrinking, the icon is hidden and its scale reset to 1, so
                                // a later show() displays it at full size.
                                hide()
                                scaleX = 1f
                                scaleY = 1f
                            }
                            .setDuration(100)
                            .start()
                    } else {
                        hide()
                    }
                }
            }
            FollowState.FOLLOW_LOADING -> {
                // The guard stops repeated loading assignments from restarting the spin.
                if (!rotateAnimator.isRunning) {
                    rotateAnimator.start()
                }
            }
            else -> {
            }
        }
    }


}
