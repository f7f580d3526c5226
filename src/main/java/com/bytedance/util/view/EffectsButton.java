/*
 * A button that grows to 1.2 times its size while pressed and shrinks back when released, firing
 * ClickEffectListener only after the release animation finishes. onTouchEvent runs a small state
 * machine: a press records the button's screen center, a move that leaves the bounds sets movedOut
 * and plays the shrink, and a later lift then skips the release animation, so no effect click
 * fires. Bounds come from isOutside, which defers to an external TouchBoundsChecker when one is
 * set. Animations are built on first need and reused afterwards.
 */
package com.bytedance.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatButton;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class EffectsButton extends AppCompatButton implements TouchBoundsChecker {
    static String TAG = "EffectsButton";
    /**
     * Internal click gate set by setClickable; when false, onTouchEvent declines the gesture.
     */
    boolean clickable;
    ClickEffectListener clickEffectListener;
    int centerX;
    int centerY;
    ScaleAnimation enterAnimation;
    ScaleAnimation releaseAnimation;
    ScaleAnimation cancelAnimation;
    /**
     * True once the current gesture has left the bounds; reset on down, up and cancel.
     */
    boolean movedOut;
    private TouchBoundsChecker outOfView;
    VisibilityListener visibilityListener;
    /**
     * Only the release animation gets this listener, so only a completed, in-bounds lift fires
     * onEffectClick; clearing the animation drops the kept end scale.
     */
    Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            MethodCollector.i(81065);
            EffectsButton.this.clearAnimation();
            if (EffectsButton.this.clickEffectListener != null) {
                EffectsButton.this.clickEffectListener.onEffectClick();
            }
            MethodCollector.o(81065);
        }
    };
    /**
     * Reused buffer for getLocationOnScreen, so no array is allocated on each press.
     */
    int[] location = new int[2];

    public interface ClickEffectListener {
        void onEffectClick();
    }

    public interface VisibilityListener {
        void onVisibilityChanged(int visibility);
    }

    public EffectsButton(Context context) {
        this(context, null);
    }

    public EffectsButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public EffectsButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        MethodCollector.i(81067);
        this.clickable = true;
        setGravity(Gravity.CENTER);
        MethodCollector.o(81067);
    }

    ScaleAnimation createPressAnimation() {
        MethodCollector.i(81069);
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5 puts the pivot at the view's center
        // and the button grows evenly in every direction.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(50L);
        scaleAnimation.setFillEnabled(true);
        scaleAnimation.setFillBefore(false);
        // Keeps the 1.2 scale after the 50 ms animation so the button stays enlarged while the
        // finger is held.
        scaleAnimation.setFillAfter(true);
        MethodCollector.o(81069);
        return scaleAnimation;
    }

    ScaleAnimation createReleaseAnimation() {
        MethodCollector.i(81070);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(50L);
        scaleAnimation.setFillEnabled(true);
        scaleAnimation.setFillEnabled(false);
        // Holding the end state keeps the button at normal size until onAnimationEnd clears it.
        scaleAnimation.setFillAfter(true);
        MethodCollector.o(81070);
        return scaleAnimation;
    }

    public int getCenterX() {
        return this.centerX;
    }

    @Override // androidx.appcompat.widget.AppCompatButton, android.widget.TextView, android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        MethodCollector.i(81068);
        // The base class still sees every event first, whatever this method returns.
        super.onTouchEvent(motionEvent);
        if (!isEnabled()) {
            MethodCollector.o(81068);
            // A disabled button consumes the event but plays no effect.
            return true;
        } else if (!this.clickable) {
            MethodCollector.o(81068);
            // Returning false on the down event means the rest of the gesture is not delivered to
            // this view.
            return false;
        } else {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Cuts off any animation still running from the previous gesture before the press
                // starts.
                clearAnimation();
                if (this.enterAnimation == null) {
                    this.enterAnimation = createPressAnimation();
                }
                startAnimation(this.enterAnimation);
                this.movedOut = false;
                getLocationOnScreen(this.location);
                // Screen-space center used by isOutside; location (100, 300) with size 80 by 40
                // gives center (140, 320).
                this.centerX = this.location[0] + (getWidth() / 2);
                this.centerY = this.location[1] + (getHeight() / 2);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // A lift after leaving the bounds plays nothing more, since the shrink already ran
                // on the move.
                if (!this.movedOut) {
                    clearAnimation();
                    if (this.releaseAnimation == null) {
                        this.releaseAnimation = createReleaseAnimation();
                        this.releaseAnimation.setAnimationListener(this.animationListener);
                    }
                    startAnimation(this.releaseAnimation);
                }
                this.movedOut = false;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                // A cancelled gesture shrinks back with no listener attached, so no click fires.
                clearAnimation();
                if (this.cancelAnimation == null) {
                    this.cancelAnimation = createReleaseAnimation();
                }
                startAnimation(this.cancelAnimation);
                this.movedOut = false;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && !this.movedOut && isOutside(motionEvent.getRawX(), motionEvent.getRawY())) {
                this.movedOut = true;
                clearAnimation();
                if (this.cancelAnimation == null) {
                    this.cancelAnimation = createReleaseAnimation();
                }
                startAnimation(this.cancelAnimation);
            }
            MethodCollector.o(81068);
            return true;
        }
    }

    @Override // com.bytedance.util.view.TouchBoundsChecker
    public boolean isOutside(float rawX, float rawY) {
        MethodCollector.i(81066);
        if (this.outOfView != null) {
            boolean isOutside = this.outOfView.isOutside(rawX, rawY);
            MethodCollector.o(81066);
            return isOutside;
        } else if (Math.abs(rawX - this.centerX) > getWidth() / 2 || Math.abs(rawY - this.centerY) > getHeight() / 2) {
            MethodCollector.o(81066);
            return true;
        } else {
            MethodCollector.o(81066);
            return false;
        }
    }

    @Override // android.widget.TextView, android.view.View
    public void setClickable(boolean clickable) {
        // Only changes the internal gate; the base class clickable state is left as it was.
        this.clickable = clickable;
    }

    public void setOnClickEffectButtonListener(ClickEffectListener clickEffectListener) {
        this.clickEffectListener = clickEffectListener;
    }

    public void setOnVisibilityChanged(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public void setOutOfView(TouchBoundsChecker touchBoundsChecker) {
        this.outOfView = touchBoundsChecker;
    }

    @Override // android.view.View
    public void setVisibility(int visibility) {
        MethodCollector.i(81071);
        if (this.visibilityListener != null) {
            // The listener hears the requested visibility before the view applies it.
            this.visibilityListener.onVisibilityChanged(visibility);
        }
        super.setVisibility(visibility);
        MethodCollector.o(81071);
    }
}
