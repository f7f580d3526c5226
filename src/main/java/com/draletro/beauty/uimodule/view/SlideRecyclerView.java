/*
 * A RecyclerView whose rows can be dragged left to reveal a menu. A row slides only if it is a
 * ViewGroup with exactly two children, and the second child's width is the farthest it may scroll.
 * onInterceptTouchEvent records the down point, finds the touched row, closes a previously open
 * row, and claims horizontal drags or flings. onTouchEvent then moves the row with the finger and,
 * on release, starts a Scroller toward open or closed, which computeScroll plays out frame by
 * frame. Both handlers share one VelocityTracker, obtained lazily and recycled when a gesture
 * ends; position lookup needs a LinearLayoutManager.
 */
package com.draletro.beauty.uimodule.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 滑动列表view
 */
@RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
public class SlideRecyclerView extends RecyclerView {

    /**
     * lastX advances on every handled MOVE to give drag deltas, while downX and downY stay at the
     * gesture start for the intercept decision.
     */
    private float lastX;
    private float downX;
    private float downY;
    private ViewGroup slidingView;              // 当前展示的侧滑View
    /**
     * Width of the row's second child, the farthest the row may scroll; -1 when the touched row
     * cannot slide.
     */
    private int maxScroll;
    private int mTouchSlop;
    /**
     * Adapter position of the touched row; NO_POSITION when no row was hit and after a slide ends.
     */
    private int mPosition;
    private Rect childRect;
    /**
     * isSliding is set once a horizontal gesture is intercepted; menuShown limits the show
     * listener to one call per gesture.
     */
    private boolean isSliding;
    private boolean menuShown;
    private VelocityTracker mVelocityTracker;
    private Scroller mScroller;
    /**
     * Receives the adapter position when a leftward drag first scrolls a row in the current
     * gesture.
     */
    private Function1<Integer, Unit> menuShowListener;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Minimum finger travel, in pixels, before a drag counts as horizontal.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    /**
     * 设置菜单按钮显示监听
     * @param menuShowListener
     */
    public void setOnMenuButtonShowListener(Function1<Integer, Unit> menuShowListener) {
        this.menuShowListener = menuShowListener;
    }

    /**
     * 拦截触屏事件，返回true表示拦截触事件，后面不再传递
     * @param ev
     * @return
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        ViewGroup curSlideView = null;
        // Every event, including those later handled by onTouchEvent, feeds the velocity tracker.
        trackVelocity(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running snap animation.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                menuShown = false;
                lastX = x;
                downX = x;
                downY = y;
                mPosition = pointToPosition(x, y);
                if (mPosition != NO_POSITION) {
                    // A different row touched while the previous one is scrolled makes the
                    // previous row jump closed without animation.
                    ViewGroup lastSlidingView = slidingView;
                    int firstPosition = getFirstPosition();
                    if (firstPosition == NO_POSITION) {
                        return super.onInterceptTouchEvent(ev);
                    }
                    // mPosition minus the first visible position is the child index; the cast
                    // holds because pointToPosition already returned NO_POSITION for other layout
                    // managers.
                    View touchedView = getChildAt(mPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
                    curSlideView = touchedView instanceof ViewGroup ? (ViewGroup) touchedView : null;
                    slidingView = curSlideView;
                    if (null != lastSlidingView && curSlideView != lastSlidingView && lastSlidingView.getScrollX() != 0) {
                        lastSlidingView.scrollTo(0, 0);
                    }
                    // Rows that are not two-child ViewGroups get maxScroll -1, which later makes
                    // onTouchEvent ignore the drag.
                    if (slidingView == null || slidingView.getChildCount() != 2) {
                        maxScroll = -1;
                        break;
                    }
                    maxScroll = slidingView.getChildAt(1).getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Velocities are in pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000);
                float xVelocity = mVelocityTracker.getXVelocity();
                float yVelocity = mVelocityTracker.getYVelocity();
                // Claims the gesture when horizontal speed exceeds 600 px/s and beats vertical
                // speed, or when horizontal travel reaches the touch slop and exceeds vertical
                // travel.
                if (Math.abs(xVelocity) > 600 && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    isSliding = true;
                    return true;
                } else if (Math.abs(x - downX) >= mTouchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {
                    isSliding = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                menuShown = true;
                recycleVelocityTracker();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 处理RecyclerView的触屏事件，返回true表示此事件已被处理掉，不再往下传递，否则继续传递。
     * @param ev
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a claimed horizontal gesture on a row, any open row is closed and RecyclerView
        // handles the event normally, such as vertical scrolling.
        if (!isSliding || mPosition == NO_POSITION) {
            resetSlidingView();
            recycleVelocityTracker();
            isSliding = false;
            return super.onTouchEvent(ev);
        }

        float curX = ev.getX();
        trackVelocity(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The row cannot slide, so the event is still consumed but nothing moves.
                if (maxScroll == -1) {
                    break;
                }
                float dx = lastX - curX;       // 滑动距离，>0表示向左滑动
                float toScrollX = slidingView.getScrollX() + dx;
                // Applies a step only if the result lands in (0, maxScroll]; an overshooting step
                // is dropped, not clamped. With maxScroll 200 and scrollX 190, dx 15 would reach
                // 205, so the row stays at 190.
                if (toScrollX <= maxScroll && (slidingView.getScrollX() + dx) > 0) {
                    slidingView.scrollBy((int) dx, 0);
                    // Fires at most once per gesture, on the first accepted step that moves left.
                    if (!menuShown) {
                        if (menuShowListener != null && lastX > curX) {
                            menuShowListener.invoke(mPosition);
                        }
                        menuShown = true;
                    }
                }
                lastX = curX;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (maxScroll == -1) {
                    isSliding = false;
                    mPosition = NO_POSITION;
                    recycleVelocityTracker();
                    break;
                }
                int scrollX = slidingView.getScrollX();    // 已经滑动了的距离
                mVelocityTracker.computeCurrentVelocity(1000);
                // A leftward fling faster than 600 px/s opens the row; a rightward one at 600 px/s
                // or more closes it; otherwise it snaps to the nearer end. With maxScroll 200 and
                // scrollX 120, 120 >= 100, so it opens by 80 px over 80 ms, since the duration
                // equals the distance in milliseconds.
                if (mVelocityTracker.getXVelocity() < -600) {
                    mScroller.startScroll(scrollX, 0, maxScroll - scrollX, 0, Math.abs(maxScroll - scrollX));
                } else if (mVelocityTracker.getXVelocity() >= 600) {
                    mScroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                } else if (scrollX >= maxScroll / 2) {
                    mScroller.startScroll(scrollX, 0, maxScroll - scrollX, 0, Math.abs(maxScroll - scrollX));
                } else {
                    mScroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                }
                // Triggers computeScroll, which plays the animation over the next frames.
                invalidate();
                isSliding = false;
                mPosition = NO_POSITION;
                // slidingView is kept, so computeScroll can finish the animation and the next
                // touch can close this row.
                maxScroll = -1;
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    /**
     * Returns -1, equal to NO_POSITION, for any non-linear layout manager, which turns sliding
     * off.
     */
    private int getFirstPosition() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return -1;
        }
        return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void trackVelocity(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    /**
     * Scans children from last to first, so the topmost drawn child wins where hit rects overlap,
     * and skips children that are not visible. The result is the first visible position plus the
     * child index.
     */
    public int pointToPosition(int x, int y) {
        int firstPosition = getFirstPosition();
        if (firstPosition == NO_POSITION) {
            return NO_POSITION;
        }
        if (childRect == null) {
            childRect = new Rect();
        }
        int count = getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(childRect);
                if (childRect.contains(x, y)) {
                    return firstPosition + i;
                }
            }
        }
        return NO_POSITION;
    }

    @Override
    public void computeScroll() {
        // True while the Scroller runs; each frame moves the row, and invalidate requests the next
        // frame.
        if (mScroller.computeScrollOffset()) {
            slidingView.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

    /**
     * Closes the current row at once, without animation.
     */
    public void resetSlidingView() {
        if(slidingView != null) {
            if (slidingView.getScrollX() != 0) {
                slidingView.scrollTo(0, 0);
            }
        }
    }
}
