/*
 * Shows a tip panel that the user dismisses by flinging upward, and reports taps and dismissal
 * through listeners. Every touch is fed to a GestureDetector built over gestureListener. A single
 * tap calls the listener stored by setOnClickListener. An upward fling steeper than minFlingAngle
 * calls hide, but only while cancelAble is true. hide cancels any queued hideRunnable, hides the
 * view with the out animation, then notifies the OnDismissListener.
 */
package com.draletro.beauty.uimodule.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draletro.beauty.uimodule.R;

public class SlideUpTipView extends FrameLayout {
    //最小的上滑角度，单位：deg
    int minFlingAngle = 30;

    OnDismissListener dismissListener;
    Animation animOut;
    Animation animIn;
    View.OnClickListener mOnClickListener;

    boolean cancelAble = true;

    public SlideUpTipView(@NonNull Context context) {
        this(context, null);
    }

    public SlideUpTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideUpTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // gestureListener is a field initializer, so it is already assigned here; field
        // initializers run right after super returns and before the rest of the constructor body.
        gestureDetector = new GestureDetector(context, gestureListener);
        mUiHandler = new Handler(Looper.getMainLooper());
        animIn = AnimationUtils.loadAnimation(getContext(), R.anim.anim_tips_popup_in);
        animOut = AnimationUtils.loadAnimation(getContext(), R.anim.anim_tips_popup_out);
    }

    /**
     * 设置隐藏回调
     */
    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Runs hide on mUiHandler. Both hide and onFling remove any pending copy first, so a dismissal
     * is not followed by a second one from this runnable.
     */
    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * There is no guard against repeats: each call hides the view again and notifies
     * dismissListener again.
     */
    public void hide() {
        mUiHandler.removeCallbacks(hideRunnable);
        setVisibility(View.GONE);
        startAnimation(animOut);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void setCancelAble(boolean cancelAble) {
        this.cancelAble = cancelAble;
    }

    GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            // Taps reach the listener only from here, because setOnClickListener just stores it
            // and never registers it with the base View.
            if (mOnClickListener != null) {
                mOnClickListener.onClick(SlideUpTipView.this);
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (cancelAble) {
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // The angle is taken over absolute deltas, so it lies in 0..90 degrees from the
                // horizontal. The check on negative dy is what makes the fling upward, since
                // screen Y grows downward. Example: dx 40 and dy -100 give atan2(100, 40), about
                // 68 degrees, which is over 30, so the tip hides. dx 100 and dy -30 give about 17
                // degrees, which is ignored.
                double deg = Math.abs((float) Math.toDegrees(Math.atan2(Math.abs(dy), Math.abs(dx))));
                if (dy < 0 && deg > minFlingAngle) {
                    mUiHandler.removeCallbacks(hideRunnable);
                    hide();
                    return true;
                }
            }
            return false;
        }

    };


    GestureDetector gestureDetector;
    Handler mUiHandler;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is ignored and true is always returned. The view therefore keeps
        // receiving the whole gesture, even though onDown returns false, and every touch is
        // consumed here.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        mOnClickListener = l;
    }

    public interface OnDismissListener {
        public void onDismiss();
    }

}
