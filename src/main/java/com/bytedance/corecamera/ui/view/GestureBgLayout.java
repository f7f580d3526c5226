/*
 * A RelativeLayout that turns raw touches into camera gestures (horizontal swipes, taps, double
 * taps, long press and its release, pinch scale) and reports them through GestureCallback. Events
 * arrive first in onInterceptTouchEvent, which can take the stream from child views once a swipe
 * is seen. After that they arrive in onTouchEvent, which feeds a GestureDetector, a
 * ScaleGestureDetector and a VelocityTracker. Each ACTION_DOWN resets per-gesture state in
 * recordDownEvent, and checkSwipe reads that state together with the tracker's velocity. A second
 * finger marks the gesture as multi-touch, cancels the single-finger detector and leaves only
 * pinch scaling running.
 */
package com.bytedance.corecamera.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.core.view.MotionEventCompat;

import com.bytedance.corecamera.util.ScreenInfo;

/**
 * 这次layout是为了去接收一些手势处理的
 */
public class GestureBgLayout extends RelativeLayout {

    ScaleGestureDetector mScaleGestureDetector; // 捏合手势监听器
    GestureDetector gestureDetector; // 手势监听器
    /**
     * Created lazily by either touch path and recycled on UP or CANCEL. checkSwipe expects it
     * non-null, which holds because both callers add the current event before calling it.
     */
    private VelocityTracker mVelocityTracker;
    /**
     * Largest angle, in degrees away from horizontal, that still counts as a swipe.
     */
    int angleThreshold = 45;
    /**
     * Pixels per second, compared only against the horizontal velocity.
     */
    float minFlingVelocity = 200.0f; // minFlingVelocity 最小识别速度

    /**
     * Wall-clock time of the last down. checkSwipe accepts swipes only within 1000 ms of it.
     */
    long downTime;
    /**
     * Set once a swipe callback fires, so later moves in the same gesture return true without
     * firing again.
     */
    boolean gestureHandled;
    int swipeMinDistance; // 滑动的最小识别距离
    int longSwipeDistance;
    PointF downPoint; // 按压的位置
    boolean longPressed;
    boolean multiTouch;
    /**
     * Upper clamp for the computed velocity.
     */
    float maxFlingVelocity;
    /**
     * When true, every event is intercepted, so child views receive none.
     */
    boolean interceptEvent;
    /**
     * When true, interception falls back to RelativeLayout's default and no swipe detection runs
     * there.
     */
    boolean usingGestureEffect;
    GestureCallback gestureCallback; //手势监听回调

    public void setGestureLsn(GestureCallback gestureLsn) {
        this.gestureCallback = gestureLsn;
    }

    public interface GestureCallback {
        void onSwipeRight(); // 向右滑动的回调

        void onSwipeLeft(); // 向左滑动的回调

        boolean onSingleTapUp(MotionEvent event);

        void onDoubleTap(MotionEvent event);

        void onScale(float factor);

        void onShowPress();

        void onLongPress();

        void onLongPressRelease();
    }

    public GestureBgLayout(Context context) {
        super(context);
        init(context);
    }

    public GestureBgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GestureBgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    void init(Context context) {
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setOnDoubleTapListener(doubleTapListener);

        mScaleGestureDetector = new ScaleGestureDetector(context, scaleListener);

        // 滑动的最小距离
        swipeMinDistance = ScreenInfo.INSTANCE.dpToPxApp(20.0f);
        longSwipeDistance = ScreenInfo.INSTANCE.dpToPxApp(90.0f);
        downPoint = new PointF();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
    }

    /**
     * Both touch paths call this on ACTION_DOWN, so the state is fresh whichever path sees the
     * down first.
     */
    private void recordDownEvent(MotionEvent ev) {
        downTime = System.currentTimeMillis();

        gestureHandled = false;
        downPoint.x = ev.getX();
        downPoint.y = ev.getY();
        longPressed = false;
        multiTouch = false;
    }

    /**
     * Nulling after recycle makes the next event obtain a fresh tracker instead of reusing a
     * pooled one.
     */
    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * 判断是否为左右滑动手势，识别后回调并返回 true
     */
    public boolean checkSwipe(PointF downPoint, MotionEvent upEvent) {
        if (gestureHandled)
            return true;

        // Too-old gestures skip all checks and return the current flag, normally false.
        if (System.currentTimeMillis() - downTime < 1000) {
            VelocityTracker velocityTracker = mVelocityTracker;
            final int pointerId = upEvent.getPointerId(0);
            // Units of 1000 give pixels per second.
            velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
            if (Math.abs(velocityTracker.getXVelocity(pointerId)) > minFlingVelocity) {
                float dx = upEvent.getX() - downPoint.x;
                float dy = upEvent.getY() - downPoint.y;
                // Example: dx = -100 and dy = 50 give atan2(50, 100) ≈ 26.6°, which is within 45°,
                // so the move is horizontal. dx = 30 and dy = 60 give about 63.4°, which is
                // rejected.
                double angle = Math.abs((float) Math.toDegrees(Math.atan2(Math.abs(dy), Math.abs(dx))));
                // Left means the finger moved toward smaller x by more than swipeMinDistance.
                // Without a callback the flag stays false, so the gesture is not claimed.
                if (downPoint.x - upEvent.getX() > swipeMinDistance && angle <= angleThreshold) {
                    if (gestureCallback != null) {
                        gestureCallback.onSwipeLeft();
                        gestureHandled = true;
                    }
                } else if (upEvent.getX() - downPoint.x > swipeMinDistance && angle <= angleThreshold) {

                    if (gestureCallback != null) {
                        gestureCallback.onSwipeRight();
                        gestureHandled = true;
                    }
                }
            }
        }

        // False when the gesture is too late, too slow, too short, too steep or has no callback.
        return gestureHandled;

    }

    //捏合手势监听
    ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
        // The factor is the span ratio since the previous scale event, not since the pinch began.
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (gestureCallback != null) {
                gestureCallback.onScale(detector.getScaleFactor());
            }
            return true;
        }

        // Returning true lets the detector go on to send onScale events.
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }
    };


    GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            if (gestureCallback != null) {
                gestureCallback.onShowPress();
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (gestureCallback != null) {
                gestureCallback.onSingleTapUp(e);
            }
            return false;
        }

        // Uses the layout's own recorded down point rather than e1, so the swipe is measured from
        // the recorded ACTION_DOWN.
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (checkSwipe(downPoint, e2)) return true;
            return false;
        }

        // longPressed is set only when a callback exists, so onLongPressRelease is sent only after
        // onLongPress was delivered.
        @Override
        public void onLongPress(MotionEvent e) {
            if (gestureCallback != null) {
                gestureCallback.onLongPress();
                longPressed = true;
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };

    GestureDetector.OnDoubleTapListener doubleTapListener = new GestureDetector.OnDoubleTapListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (gestureCallback != null) {
                gestureCallback.onDoubleTap(e);
                return true;
            }
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }
    };

    /**
     * Always returns true so the layout keeps receiving the rest of the gesture after the down.
     * The detectors' own return values are ignored.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                recordDownEvent(ev);
                break;

            case MotionEvent.ACTION_UP:
                releaseVelocityTracker();
                break;

            case MotionEvent.ACTION_CANCEL:
                releaseVelocityTracker();
                break;

            // A synthetic cancel, with zero coordinates, makes the detector drop pending tap,
            // long-press and double-tap tracking once a second finger lands. It is recycled right
            // after use.
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch = true;
                if (gestureDetector != null) {
                    long now = SystemClock.uptimeMillis();
                    MotionEvent cancelEvent = MotionEvent.obtain(now, now,
                            MotionEvent.ACTION_CANCEL, 0, 0, 0);
                    gestureDetector.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                break;
        }
        // multiTouch is not cleared on UP here. It stays set until the next down resets it.
        if (!multiTouch) {
            if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
            mVelocityTracker.addMovement(ev);
            gestureDetector.onTouchEvent(ev);
        }
        // Checked after the detector has handled the UP, so the release follows any tap callbacks.
        if ((action == MotionEvent.ACTION_UP) && longPressed && gestureCallback != null) {
            gestureCallback.onLongPressRelease();
        }

        // Gets every event, including multi-touch ones, so pinching works while the single-finger
        // detector is off.
        mScaleGestureDetector.onTouchEvent(ev);


        return true;
    }

    public void setInterceptEvent(boolean interceptEvent) {
        this.interceptEvent = interceptEvent;
    }

    public void setUsingGestureEffect(boolean usingGestureEffect) {
        this.usingGestureEffect = usingGestureEffect;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptEvent) {
            return true;
        }
        if (usingGestureEffect) {
            return super.onInterceptTouchEvent(ev);
        }
        // Moves are tracked here too, so checkSwipe has velocity data before this layout owns the
        // stream.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);

        final int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                recordDownEvent(ev);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                multiTouch = false;
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_UP:
                multiTouch = false;
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the stream: children get ACTION_CANCEL, and later events go
                // to onTouchEvent.
                if (!multiTouch && checkSwipe(downPoint, ev)) return true;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
