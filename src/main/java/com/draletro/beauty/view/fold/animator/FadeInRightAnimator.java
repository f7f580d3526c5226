/*
 * Slides RecyclerView items in from, and out to, the right while fading them, using the hooks of
 * the base item animator. preAnimateAddImpl sets the start state, and animateAddImpl then animates
 * back to rest. All three animations share the base class's interpolator, durations and per-holder
 * delays.
 */
package com.draletro.beauty.view.fold.animator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class FadeInRightAnimator extends BaseItemAnimator {
  @Override
  protected void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
    // The removal offset is a quarter of the root view's width, so a 1080 px wide root slides the
    // item 270 px right while alpha falls to 0.
    ViewCompat.animate(holder.itemView)
        .translationX(holder.itemView.getRootView().getWidth() * 0.25f)
            .alpha(0)
            .setDuration(getRemoveDuration())
            .setInterpolator(mInterpolator)
            .setListener(new DefaultRemoveVpaListener(holder)).setStartDelay(getRemoveDelay(holder))
            .start();
  }

  @Override
  protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
    // This must run before animateAddImpl: the item starts at the same quarter-width offset and
    // fully transparent, so the add animation has somewhere to move from.
    ViewCompat.setTranslationX(holder.itemView, holder.itemView.getRootView().getWidth() * 0.25f);
    ViewCompat.setAlpha(holder.itemView, 0);
  }

  @Override
  protected void animateAddImpl(final RecyclerView.ViewHolder holder) {
    ViewCompat.animate(holder.itemView)
        .translationX(0)
            .alpha(1)
            .setDuration(getAddDuration())
            .setInterpolator(mInterpolator)
            .setListener(new DefaultAddVpaListener(holder))
        .setStartDelay(getAddDelay(holder))
            .start();
  }
}
