/*
 * Removes the Lottie view from the preview root layout once its animation ends, and leaves the
 * other animator callbacks empty.
 */
package com.mimenix.feedx.main.ui.preview

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView
import com.mimenix.feedx.R
import com.mimenix.feedx.base.gesture.VideoEditorGestureLayout

/**
 * 动画结束后移除动画视图
 */
class PreviewAnimationEndListener(
    private val view: LottieAnimationView,
    private val fragment: FeedPreviewFragment,
    private val startX: Float,
    private val startY: Float
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator?) {
        // The safe calls make this do nothing if the fragment's view is gone or has no such root.
        fragment.view?.findViewById<VideoEditorGestureLayout>(R.id.editPreviewRoot)
            ?.removeView(view)
    }

    /**
     * Android animators also call onAnimationEnd after a cancel, so a canceled view is still
     * removed.
     */
    override fun onAnimationCancel(animation: Animator?) {}

    override fun onAnimationRepeat(animation: Animator?) {}

    override fun onAnimationStart(animation: Animator?) {}
}
