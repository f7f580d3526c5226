/*
 * Animates two overlay views found inside a parent: a wait view that fades in and out, and a
 * loading view that fades in and stretches horizontally while showing a tip text. Each view has
 * its own state field. The show and hide methods move that state forward, and the animator end
 * callbacks complete it. A hide requested while a show animation is still running is stored in a
 * pending flag, and the show animator's end callback carries it out. The constructor looks up both
 * views and builds their animators, so the parent must already contain them.
 */
package com.ss.android.adwebview.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.lorsavia.liteinternational.R;

public class LoadingOverlayAnimator {
    public View waitLayout;
    public View loadingLayout;
    public boolean pendingHideLoading;
    public boolean pendingHideWait;
    /**
     * State values for both views: -1 hidden, 0 fade-in running, 1 fully shown, 2 fade-out
     * running.
     */
    public int waitState = -1;
    public int loadingState = -1;
    private ViewGroup mParent;
    private ObjectAnimator waitShowAnimator;
    private ObjectAnimator waitHideAnimator;
    private ObjectAnimator loadingHideAnimator;
    private AnimatorSet loadingShowAnimator;
    private Interpolator linearInterpolator;
    private Interpolator pathInterpolator;
    private TextView tipUrlView;

    public LoadingOverlayAnimator(ViewGroup parent) {
        this.mParent = parent;
        linearInterpolator = new LinearInterpolator();
        // Cubic Bezier ease-out with control points (0.32, 0.94) and (0.6, 1.0). It is used only
        // for the loading view's horizontal scale.
        pathInterpolator = PathInterpolatorCompat.create(0.32f, 0.94f, 0.6f, 1.0f);
        getWaitLayout(); //Looks up the wait view and prepares its animators
        getLoadingLayout(); //Looks up the loading view and prepares its animators
    }

    private void initWaitAnimators() {
        waitShowAnimator = ObjectAnimator.ofFloat(waitLayout, "alpha", 0.0F, 1.0F);
        waitShowAnimator.setDuration(100L);
        waitShowAnimator.setInterpolator(linearInterpolator);
        waitShowAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The view is set GONE when first looked up, so it is made visible as the fade-in
                // starts.
                waitLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                waitState = 1;
                if (pendingHideWait) { //延期的隐藏执行
                    hideWaitLayout();
                    waitState = 2;
                    pendingHideWait = false;
                }
            }
        });
        waitHideAnimator = ObjectAnimator.ofFloat(waitLayout, "alpha", 1.0F, 0.0F);
        waitHideAnimator.setDuration(50L);
        waitHideAnimator.setInterpolator(linearInterpolator);
        waitHideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                waitLayout.setVisibility(View.GONE);
                // Back to -1, so showWaitLayout accepts a new request only after the fade-out has
                // finished.
                waitState = -1;
            }
        });
    }

    private void initLoadingAnimators() {
        ObjectAnimator loadingAlphaAnimator = ObjectAnimator.ofFloat(loadingLayout, "alpha", 0.0F, 1.0F);
        loadingAlphaAnimator.setDuration(100L);
        loadingAlphaAnimator.setInterpolator(linearInterpolator);
        ObjectAnimator loadingScaleAnimator = ObjectAnimator.ofFloat(loadingLayout, "scaleX", 0.4f, 1.0f);
        loadingScaleAnimator.setDuration(200L);
        loadingScaleAnimator.setInterpolator(pathInterpolator);
        loadingShowAnimator = new AnimatorSet();
        // Alpha (100 ms) and scaleX (200 ms) start together. The set ends when the longer scale
        // ends, so the loading state becomes 1 after about 200 ms.
        loadingShowAnimator.play(loadingAlphaAnimator).with(loadingScaleAnimator);
        loadingShowAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                loadingState = 1;
                if (pendingHideLoading) {
                    hideLoadingLayout();
                    loadingState = 2;
                    pendingHideLoading = false;
                }
            }
        });
        loadingHideAnimator = ObjectAnimator.ofFloat(loadingLayout, "alpha", 1.0F, 0.0F);
        loadingHideAnimator.setDuration(50L);
        loadingHideAnimator.setInterpolator(linearInterpolator);
        loadingHideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                loadingLayout.setVisibility(View.GONE);
                // Returning to -1 is what lets showLoading run again.
                loadingState = -1;
            }
        });
    }

    public void showLoading(String tip) {
        if (mParent == null) return;
        // Ignored unless the view is fully hidden, so a call during fade-in, while shown or during
        // fade-out leaves the old tip text in place.
        if (loadingState != -1) return;
        // Visibility is set here rather than in the set's start callback, which is empty.
        loadingLayout.setVisibility(View.VISIBLE);
        // The tip must be non-null because it is trimmed before display.
        tipUrlView.setText(tip.trim());
        loadingState = 0;
        loadingShowAnimator.start();
    }

    public View getWaitLayout() {
        if (mParent == null) return null;
        if (waitLayout == null) {
            // Requires the parent to contain a view with this id, since the result is used on the
            // next line without a check.
            waitLayout = mParent.findViewById(R.id.adlp_hop_wait_layout);
            waitLayout.setVisibility(View.GONE);
            initWaitAnimators();
            return waitLayout;
        }
        // The view is looked up only once. Later calls return the cached view.
        return waitLayout;
    }

    public View getLoadingLayout() {
        if (mParent == null) return null;
        if (loadingLayout == null) {
            loadingLayout = mParent.findViewById(R.id.adlp_hop_loading_layout);
            // The tip text view is looked up inside the loading view, not the parent.
            tipUrlView = loadingLayout.findViewById(R.id.adlp_hop_loading_tip_url);
            loadingLayout.setVisibility(View.GONE);
            initLoadingAnimators();
            return loadingLayout;
        }
        return loadingLayout;
    }

    public void showWaitLayout() {
        if (mParent == null) return;
        // Only a fully hidden wait view can start showing.
        if (waitState != -1) return;
        waitState = 0;
        waitShowAnimator.start();
    }

    public void hideWaitLayout() {
        if (mParent == null) return;
        // A hide during fade-in is deferred; the show animator's end callback calls this method
        // again once the state is 1.
        if (waitState == 0) {
            pendingHideWait = true;
            return;
        }
        // There is no check for state -1 here, so a call while hidden still runs the fade-out, and
        // its end callback sets the state back to -1.
        waitState = 2;
        waitHideAnimator.start();
    }

    public void hideLoadingLayout() {
        // Nothing to hide when the loading view is already hidden.
        if (mParent == null || loadingState == -1) return;
        if (loadingState == 0) {
            pendingHideLoading = true;
            return;
        }
        loadingState = 2;
        loadingHideAnimator.start();
    }
}
