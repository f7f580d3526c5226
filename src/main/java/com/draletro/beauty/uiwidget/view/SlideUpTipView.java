/*
 * A tip panel that hides itself on an upward fling and reports single taps as clicks. All touches
 * go to a GestureDetector, and onFling calls hide() when cancelable is set and the drag is upward
 * and steep enough. hide() drops any queued hideRunnable from the main-thread handler, makes the
 * view GONE, plays the out animation and notifies the dismiss listener.
 */
package com.draletro.beauty.uiwidget.view;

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

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

public class SlideUpTipView extends FrameLayout {
    GestureDetector gestureDetector;
    /**
     * Minimum angle, in degrees above horizontal, for a fling to count as an upward swipe.
     */
    int slideAngleThreshold = 30;
    View.OnClickListener mOnClickListener;
    OnDismissListener dismissListener;
    boolean cancelable = true;

    Animation hideAnimation;
    Animation showAnimation;
    Handler mUiHandler;

    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            MethodCollector.i(74945);
            hide();
            MethodCollector.o(74945);
        }
    };

    GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override public void onShowPress(MotionEvent e) {

        }

        @Override public boolean onSingleTapUp(MotionEvent e) {
            MethodCollector.i(74946);
            if (mOnClickListener != null) {
                mOnClickListener.onClick(SlideUpTipView.this);
            }
            MethodCollector.o(74946);
            return false;
        }

        @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override public void onLongPress(MotionEvent e) {

        }

        @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            MethodCollector.i(74947);
            if (cancelable) {
                float x = e2.getX() - e1.getX();
                float y = e2.getY() - e1.getY();
                // Angle of the drag from horizontal, from 0 to 90 degrees. For example, dx 40 and
                // dy -100 give about 68, which passes, while dx 100 and dy -10 give about 6 and
                // are ignored.
                double gradient = Math.abs((float)Math.toDegrees(Math.atan2(Math.abs(y), Math.abs(x))));

                // Negative y means the finger moved up, because screen y grows downward.
                if (y < 0 && gradient > slideAngleThreshold) {
                    mUiHandler.removeCallbacks(hideRunnable);
                    hide();
                    MethodCollector.o(74947);
                    return true;
                }
            }
            MethodCollector.o(74947);
            return false;
        }
    };

    public SlideUpTipView(Context context) {
        this(context, null);
    }

    public SlideUpTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideUpTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(74948);
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_tips_popup_in);
        hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_tips_popup_out);
        gestureDetector = new GestureDetector(context, gestureListener);
        mUiHandler = new Handler(Looper.getMainLooper());
        MethodCollector.o(74948);
    }


    public void hide() {
        MethodCollector.i(74949);
        mUiHandler.removeCallbacks(hideRunnable);
        setVisibility(GONE);
        // The dismiss listener runs straight after the animation starts, not when it ends.
        startAnimation(hideAnimation);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        MethodCollector.o(74949);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodCollector.i(74950);
        // Returning true every time keeps the move and up events coming after the down, which the
        // detector needs in order to see a fling or a tap.
        gestureDetector.onTouchEvent(event);
        MethodCollector.o(74950);
        return true;
    }

    /**
     * With false, flings are ignored, but taps still reach the click listener.
     */
    public void setCancelAble(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * The listener is stored instead of registered with View, so clicks come only from the
     * detector's single-tap callback.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        mOnClickListener = l;
    }

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
