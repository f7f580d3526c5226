/*
 * Adds swipe-left-to-reveal rows to a RecyclerView with a LinearLayoutManager. On touch-down the
 * touched row becomes slideView, and the width of its second child becomes the menu width. A
 * mostly horizontal drag is then intercepted, and onTouchEvent scrolls that row's content to show
 * the menu. On release a Scroller snaps the row open or closed, and computeScroll applies each
 * step to slideView; menuWidth, sliding and mPosition are cleared when the swipe ends.
 */
package com.draletro.beauty.uiwidget.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SlideRecyclerView extends RecyclerView {
    /**
     * In pixels per second, since velocities are computed over 1000 ms.
     */
    private static final int SNAP_VELOCITY = 600;

    private ViewGroup slideView;
    private VelocityTracker mVelocityTracker;
    private int mTouchSlop;
    private boolean sliding;//是否正在滑动
    private float downX;//按下的X坐标
    private int menuWidth;//滑动菜单的宽度
    private Scroller mScroller;
    private boolean menuShowing;
    private Function1<Integer, Unit> mMenuShowListener;
    private int mPosition;
    private Rect hitRect;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(74936);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
        MethodCollector.o(74936);
    }

    private void trackVelocity(MotionEvent ev) {
        MethodCollector.i(74941);
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        MethodCollector.o(74941);
    }

    /**
     * Returns the tracker to its pool and nulls the field, so the next trackVelocity obtains a
     * fresh one for the new gesture.
     */
    private void recycleVelocityTracker() {
        MethodCollector.i(74940);
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        MethodCollector.o(74940);
    }

    /**
     * Gives -1 for any other layout manager; findFirstVisibleItemPosition also gives -1 when
     * nothing is shown.
     */
    private int getFirstPosition() {
        MethodCollector.i(74939);
        LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            MethodCollector.o(74939);
            return -1;
        }
        int index = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        MethodCollector.o(74939);
        return index;
    }

    /**
     * Runs during drawing. Each pass moves slideView one step along the running snap and
     * invalidates to ask for the next, until computeScrollOffset reports the Scroller done.
     */
    @Override
    public void computeScroll() {
        MethodCollector.i(74943);
        if (mScroller.computeScrollOffset()) {
            slideView.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
        MethodCollector.o(74943);
    }

    public void resetSlideView() {
        MethodCollector.i(74944);
        if (slideView != null && slideView.getScrollX() != 0) {
            slideView.scrollTo(0, 0);
        }
        MethodCollector.o(74944);
    }

    private float touchDownX;
    private float touchDownY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        MethodCollector.i(74937);
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        trackVelocity(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any snap still running so it cannot fight the new gesture.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                menuShowing = false;
                touchDownX = downX = x;
                touchDownY = y;
                mPosition = pointToPosition(x, y);
                if (mPosition == -1) {
                    break;
                }
                ViewGroup preSlideView = slideView;
                if (getFirstPosition() != -1) {
                    // pointToPosition returned the first visible position plus a child index, so
                    // subtracting the first visible position gives back that child index.
                    View touchedView = getChildAt(mPosition
                            - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
                    slideView = touchedView instanceof ViewGroup ? (ViewGroup) touchedView : null;
                    // Touching a different row makes a menu left open on the previous row jump
                    // closed.
                    if (preSlideView != null && slideView != preSlideView
                            && preSlideView.getScrollX() != 0) {
                        preSlideView.scrollTo(0, 0);
                    }
                    // A row can slide only if its root is a ViewGroup with exactly two children.
                    // The second child is taken as the menu, and -1 marks the row as not slidable.
                    if (slideView != null && slideView.getChildCount() == 2) {
                        menuWidth = slideView.getChildAt(1).getWidth();
                    } else {
                        menuWidth = -1;
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Intercepts a fast horizontal flick: the speed must be over 600 px/s and greater
                // than the vertical speed.
                mVelocityTracker.computeCurrentVelocity(1000);
                float xVelocity = mVelocityTracker.getXVelocity();
                float yVelocity = mVelocityTracker.getYVelocity();
                if (Math.abs(xVelocity) > SNAP_VELOCITY && Math.abs(xVelocity) > Math
                        .abs(yVelocity)) {
                    sliding = true;
                    MethodCollector.o(74937);
                    return true;
                }
                // Also intercepts once the finger has moved at least the touch slop sideways and
                // further sideways than vertically. For example, with a slop of 16, moving 20
                // right and 5 down intercepts.
                if (Math.abs(x - touchDownX) >= mTouchSlop
                        && Math.abs(x - touchDownX) > Math.abs(y - touchDownY)) {
                    sliding = true;
                    MethodCollector.o(74937);
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                menuShowing = true;
                recycleVelocityTracker();
                break;
        }
        boolean result = super.onInterceptTouchEvent(ev);
        MethodCollector.o(74937);
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        MethodCollector.i(74938);
        // When not swiping, any open row jumps closed and the event gets normal RecyclerView
        // handling, such as vertical scrolling.
        if (!sliding || mPosition == -1) {
            resetSlideView();
            recycleVelocityTracker();
            boolean result = super.onTouchEvent(ev);
            MethodCollector.o(74938);
            return result;
        }
        float x = ev.getX();

        trackVelocity(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (menuWidth == -1) {
                    break;
                }
                // Positive dx means the finger moved left since the last event, which opens the
                // menu further.
                float dx = downX - x;
                // A step that would overshoot is dropped, not clamped. With menuWidth 200 and
                // scrollX 190, a step of 15 gives 205, so the row stays at 190.
                if (slideView.getScrollX() + dx <= menuWidth
                        && slideView.getScrollX() + dx > 0) {
                    slideView.scrollBy((int) dx, 0);
                    // The listener fires once per gesture, on the first scroll step made while
                    // dragging left.
                    if (!menuShowing) {//第一次显示
                        if (mMenuShowListener != null && downX > x) {
                            mMenuShowListener.invoke(mPosition);
                        }
                        menuShowing = true;
                    }
                }
                // downX moves on every event, so dx is incremental and dropped steps are lost.
                downX = x;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (menuWidth != -1) {
                    int scrollX = slideView.getScrollX();
                    mVelocityTracker.computeCurrentVelocity(1000);
                    // A leftward release faster than 600 px/s opens the row fully, and a rightward
                    // one at 600 or more closes it. The duration in ms equals the distance in
                    // pixels.
                    if (mVelocityTracker.getXVelocity() < -SNAP_VELOCITY) {
                        mScroller.startScroll(scrollX, 0, menuWidth - scrollX, 0,
                                Math.abs(menuWidth - scrollX));
                    } else if (mVelocityTracker.getXVelocity() >= SNAP_VELOCITY) {
                        mScroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                    } else {
                        // Slower releases settle by position. With menuWidth 200 and scrollX 120,
                        // 120 >= 100, so the row opens the last 80 px in 80 ms.
                        if (scrollX >= menuWidth / 2) {
                            mScroller.startScroll(scrollX, 0, menuWidth - scrollX, 0,
                                    Math.abs(menuWidth - scrollX));
                        } else {
                            mScroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                        }
                    }
                    invalidate();
                }
                menuWidth = -1;
                sliding = false;
                mPosition = -1;
                recycleVelocityTracker();
                break;
        }
        MethodCollector.o(74938);
        return true;
    }

    /**
     * Maps a point in this view's coordinates to the first visible position plus a child index, or
     * to -1.
     */
    public int pointToPosition(int x, int y) {
        MethodCollector.i(74942);
        int firstPosition = getFirstPosition();
        if (firstPosition == -1) {
            MethodCollector.o(74942);
            return -1;
        }
        if (hitRect == null) {
            hitRect = new Rect();
        }
        // Scans from the last child so the one drawn on top wins. hitRect is reused to avoid an
        // allocation on each call.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(hitRect);
                if (hitRect.contains(x, y)) {
                    MethodCollector.o(74942);
                    return firstPosition + i;
                }
            }
        }
        MethodCollector.o(74942);
        return -1;
    }

    public void setOnMenuButtonShowListener(Function1<Integer, Unit> listener) {
        mMenuShowListener = listener;
    }
}
