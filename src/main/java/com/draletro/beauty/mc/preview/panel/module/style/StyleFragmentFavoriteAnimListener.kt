/*
 * An animation listener that hides the given favorite icon with View.GONE once the animation ends;
 * it does nothing on start or repeat.
 */
package com.draletro.beauty.mc.preview.panel.module.style

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

internal class StyleFragmentFavoriteAnimListener(
    private val favoriteIcon: ImageView
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        favoriteIcon.setVisibility(View.GONE)
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}
