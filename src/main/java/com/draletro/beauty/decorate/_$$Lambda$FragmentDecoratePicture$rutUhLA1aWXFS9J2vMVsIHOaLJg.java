/*
 * Receives each frame update from a ValueAnimator and passes the animator, after the captured
 * fragment, to a static FragmentDecoratePicture method.
 */
package com.draletro.beauty.decorate;

import android.animation.ValueAnimator;

public final class _$$Lambda$FragmentDecoratePicture$rutUhLA1aWXFS9J2vMVsIHOaLJg implements ValueAnimator.AnimatorUpdateListener {
    private final FragmentDecoratePicture fragment;

    public _$$Lambda$FragmentDecoratePicture$rutUhLA1aWXFS9J2vMVsIHOaLJg(FragmentDecoratePicture fragmentDecoratePicture) {
        this.fragment = fragmentDecoratePicture;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Called once per animation frame, so any work done in the target runs at frame rate.
        FragmentDecoratePicture._lambda$rutUhLA1aWXFS9J2vMVsIHOaLJg(this.fragment, valueAnimator);
    }
}
