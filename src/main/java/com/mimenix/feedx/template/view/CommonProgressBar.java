/*
 * A progress bar that fades in and out instead of switching visibility at once. show() animates
 * alpha from 0 to 1 over 500 ms and makes the view VISIBLE when the fade starts. hide() animates
 * alpha from 1 to 0 and sets GONE when the fade ends. The two animator fields are shared, so each
 * call first stops whichever fade is still running before it starts its own.
 */
package com.mimenix.feedx.template.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CommonProgressBar extends ProgressBar {
    ObjectAnimator hideAnimator;
    ObjectAnimator showAnimator;

    public CommonProgressBar(Context context) {
        super(context);
    }

    public CommonProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show() {
        // Listeners are removed before cancel because cancelling an ObjectAnimator still fires
        // onAnimationEnd, and a half-finished hide would otherwise set the bar GONE just after
        // this show begins.
        if (hideAnimator != null) {
            hideAnimator.removeAllListeners();
            hideAnimator.cancel();
        }
        if (showAnimator != null) {
            showAnimator.removeAllListeners();
            showAnimator.cancel();
        }
        showAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(500);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                setVisibility(VISIBLE);
            }
        });
        showAnimator.start();
    }

    public void hide() {
        // An already hidden bar is left alone, so calling hide twice does not restart the fade.
        if (getVisibility() == GONE) {
            return;
        }
        if (showAnimator != null) {
            showAnimator.removeAllListeners();
            showAnimator.cancel();
        }
        if (hideAnimator != null) {
            hideAnimator.removeAllListeners();
            hideAnimator.cancel();
        }
        // Alpha is reset to full first, so a fade-out that interrupts a half-run show starts from
        // opaque rather than jumping.
        setAlpha(1f);
        hideAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).setDuration(500);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                setVisibility(GONE);
            }
        });
        hideAnimator.start();
    }
}
