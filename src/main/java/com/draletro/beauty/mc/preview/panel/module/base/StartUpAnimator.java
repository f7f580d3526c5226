/*
 * Fades a view in with a spring on its alpha, making it visible on the first animation frame, or
 * hides it at once. isShown records the last request, so a hide before that first frame keeps the
 * view gone.
 */
package com.draletro.beauty.mc.preview.panel.module.base;

import android.view.View;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

class StartUpAnimator {

    public boolean isShown;
    private SpringForce springConfig;

    StartUpAnimator() {
        MethodCollector.i(82241);
        // Damping ratio 1 gives a critically damped spring that settles at alpha 1 without
        // overshoot; stiffness 1500 makes it settle fast.
        springConfig = new SpringForce(1.0F)
                .setDampingRatio(1.0F).setStiffness(1500.0F);
        MethodCollector.o(82241);
    }

    void startUp(View view, DynamicAnimation.OnAnimationEndListener endListener) {
        MethodCollector.i(82242);
        isShown = true;
        SpringAnimation animator = new SpringAnimation(
                view, DynamicAnimation.ALPHA, 1.0F);
        animator.addUpdateListener(new DynamicAnimation.OnAnimationUpdateListener() {
            @Override
            public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                MethodCollector.i(82240);
                if (isShown) {
                    view.setVisibility(View.VISIBLE);
                }
                // The listener removes itself after the first update, so visibility is set at most
                // once per startUp.
                animation.removeUpdateListener(this);
                MethodCollector.o(82240);
            }
        });
        PanelTimeLogger.logMethodBegin("startUpAnim cost");
        animator.addEndListener(endListener);
        animator.setSpring(springConfig).setStartVelocity(500f).setMinimumVisibleChange(500f).start();
        MethodCollector.o(82242);
    }

    void hideView(View view) {
        MethodCollector.i(82243);
        isShown = false;
        view.setVisibility(View.GONE);
        MethodCollector.o(82243);
    }
}
