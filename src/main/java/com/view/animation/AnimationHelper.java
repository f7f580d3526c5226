/*
 * Starts and stops view animations on the views passed in, keeping one lazily created instance
 * each of a repeating fade, a scale pulse loaded from a resource and a one-shot flash, so repeated
 * calls reuse the same Animation object. The constructor's context is used only to load the
 * resource animations. startBlinkDefault delegates to startBlink with 500 ms, and stopAnimation
 * clears whatever animation a view is running.
 */
package com.view.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

/**
 * <封装一些动画>
 *
 */

public class AnimationHelper {

    /**
     * 缩放动画
     */
    Animation scaleAnimation;
    /**
     * 透明度动画
     */
    Animation blinkAnimation;
    /**
     * 闪光动画
     */
    Animation flashAnimation;

    private Context mContext;

    public AnimationHelper(Context mContext){
        this.mContext = mContext;
    }

    /**
     * 从全不透明到全透明再到全不透明的循环闪动动画效果。
     *
     * @param durationMillis 单次渐变的时长，单位为毫秒。
     */
    public void startBlink(View animationView, int durationMillis) {
        MethodCollector.i(74542);
        // A null view or a non-positive duration returns without starting anything, so passing 0
        // leaves any running blink untouched.
        if (animationView == null || durationMillis <= 0) {
            MethodCollector.o(74542);
            return;
        }

        // Built only once, as a linear alpha change from 1 to 0 that repeats forever in reverse,
        // so a full opaque-transparent-opaque cycle takes twice the duration, e.g. 1000 ms at 500
        // ms.
        if (blinkAnimation == null) {
            blinkAnimation = new AlphaAnimation(1.f, 0.f);
            blinkAnimation.setInterpolator(new LinearInterpolator());
            blinkAnimation.setRepeatCount(Animation.INFINITE);
            blinkAnimation.setRepeatMode(Animation.REVERSE);
        }

        // Set on every call because the shared instance may have been created during an earlier
        // call with a different duration.
        blinkAnimation.setDuration(durationMillis);

        animationView.startAnimation(blinkAnimation);
        MethodCollector.o(74542);
    }

    /**
     * 缩放动画
     */
    public void startPulse(View animationView) {
        MethodCollector.i(74540);
        if (animationView == null) {
            MethodCollector.o(74540);
            return;
        }
        if (scaleAnimation == null) {
            scaleAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_scale_smaller_and_bigger);
        }
        // The shared scale instance is cancelled before being started again, since the same object
        // may already be running on this or another view.
        scaleAnimation.cancel();

        animationView.startAnimation(scaleAnimation);
        MethodCollector.o(74540);
    }

    /**
     * 停止动画
     */
    public void stopAnimation(View animationView) {
        MethodCollector.i(74541);
        if (animationView == null) {
            MethodCollector.o(74541);
            return;
        }
        animationView.clearAnimation();
        MethodCollector.o(74541);
    }

    /**
     * 循环闪动动画效果(默认单次渐变500毫秒)
     */
    public void startBlinkDefault(View animationView){
        MethodCollector.i(74543);
        startBlink(animationView, 500);
        MethodCollector.o(74543);
    }

    /**
     * 闪光动画效果，结束后隐藏该控件。
     */
    public void startFlash(final View flashView) {
        MethodCollector.i(74544);
        if (flashAnimation == null) {
            flashAnimation = AnimationUtils.loadAnimation(mContext, R.anim.photo_capture_flash_anim);
        }

        // Clears any earlier animation and forces the view visible, because the end listener below
        // hides it with GONE after each flash.
        flashView.clearAnimation();
        flashView.setVisibility(View.VISIBLE);

        // The listener is replaced on each call, so only the view from the latest call is hidden
        // when the shared flash ends.
        flashAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                MethodCollector.i(74539);
                if (flashView != null) {
                    flashView.clearAnimation();
                    flashView.setVisibility(View.GONE);
                }
                MethodCollector.o(74539);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // setAnimation attaches without starting, so start() is called explicitly to begin the
        // flash.
        flashView.setAnimation(flashAnimation);
        flashAnimation.start();
        MethodCollector.o(74544);
    }

}
