package com.lm.components.utils;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows and hides a footer with its show and hide animations, telling the callback when each
 * starts and ends; the callback sets the footer's visibility. A show while shown, or a hide while
 * hidden, does nothing.
 */
public class FooterAnimator {
    public interface AnimCallback {
        void onShowStart();

        /** The footer is being shown (after the show animation, when animated). */
        void onShowProgress();

        void onHideStart();

        void onHideEnd();
    }

    private final View footer;
    private final Animation showAnimation;
    private final Animation hideAnimation;
    private AnimCallback callback;
    private boolean shown;

    public FooterAnimator(View footer, Animation showAnimation, Animation hideAnimation) {
        this.footer = footer;
        this.showAnimation = showAnimation;
        this.hideAnimation = hideAnimation;
    }

    public void setCallback(AnimCallback callback) {
        this.callback = callback;
    }

    public void show(boolean animate) {
        if (shown) {
            return;
        }
        shown = true;
        footer.clearAnimation();
        if (callback != null) {
            callback.onShowStart();
        }
        if (!animate || showAnimation == null) {
            if (callback != null) {
                callback.onShowProgress();
            }
            return;
        }
        showAnimation.setAnimationListener(new EndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (shown && callback != null) {
                    callback.onShowProgress();
                }
            }
        });
        footer.startAnimation(showAnimation);
    }

    public void hide(boolean animate) {
        if (!shown) {
            return;
        }
        shown = false;
        footer.clearAnimation();
        if (callback != null) {
            callback.onHideStart();
        }
        if (!animate || hideAnimation == null) {
            if (callback != null) {
                callback.onHideEnd();
            }
            return;
        }
        hideAnimation.setAnimationListener(new EndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (!shown && callback != null) {
                    callback.onHideEnd();
                }
            }
        });
        footer.startAnimation(hideAnimation);
    }

    private abstract static class EndListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
