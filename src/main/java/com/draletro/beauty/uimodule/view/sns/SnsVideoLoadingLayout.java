/*
 * Shows or hides an inflated loading layout by animating this view's alpha over 500 ms. fadeIn()
 * makes it visible as its animation begins and fadeOut() sets it GONE when its animation ends; the
 * latest fade-out is kept so a fade-in can cancel it.
 */
package com.draletro.beauty.uimodule.view.sns;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.draletro.beauty.uimodule.R;

public class SnsVideoLoadingLayout extends RelativeLayout {

    private final int fadeDuration = 500;
    private ProgressBar progressBar;
    private ObjectAnimator fadeOutAnimator;

    public SnsVideoLoadingLayout(Context context) {
        this(context, null);
    }

    public SnsVideoLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnsVideoLoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_sns_video_loading, this);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    public void fadeIn() {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).setDuration(fadeDuration);
        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setVisibility(View.VISIBLE);
            }
        });
        // The cancel must come before the new start: cancelling an animator still calls
        // onAnimationEnd, so the old fade-out sets the view GONE here, and the fade-in's start
        // listener then makes it visible again.
        if (fadeOutAnimator != null) {
            fadeOutAnimator.cancel();
        }
        fadeIn.start();
    }

    public void fadeOut() {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).setDuration(fadeDuration);

        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // GONE rather than INVISIBLE, so the layout stops taking space once faded.
                setVisibility(View.GONE);
            }
        });
        fadeOutAnimator = fadeOut;
        fadeOut.start();
    }

}
