/*
 * Receives each frame update from a ValueAnimator and forwards the animator, after the captured
 * fragment, to a static FragmentDecorateVideo method.
 */
package com.draletro.beauty.decorate;

import android.animation.ValueAnimator;

public final class _$$Lambda$FragmentDecorateVideo$RaLml0hPdhi1kuyICm1u85dp7Dc implements ValueAnimator.AnimatorUpdateListener {
    private final FragmentDecorateVideo fragment;

    public _$$Lambda$FragmentDecorateVideo$RaLml0hPdhi1kuyICm1u85dp7Dc(FragmentDecorateVideo fragmentDecorateVideo) {
        this.fragment = fragmentDecorateVideo;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Runs once per animation frame while the animator is running.
        FragmentDecorateVideo._lambda$RaLml0hPdhi1kuyICm1u85dp7Dc(this.fragment, valueAnimator);
    }
}
