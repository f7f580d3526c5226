/*
 * A WebView that can act as a nested-scrolling child and records how far down the page has been
 * scrolled. A scrolling parent gets each vertical drag before the page, and gets whatever the page
 * cannot scroll. Nested scrolling starts disabled, and while it stays off onTouchEvent passes
 * events straight to the WebView. When it is on, onTouchEvent tracks one active pointer and offers
 * each move to the parent through the NestedScrollingChildHelper. Once the page hits its top or
 * bottom, the leftover vertical movement goes to the parent. The clients passed to
 * setWebViewClient and setWebChromeClient are also kept in fields for the Compat getters.
 */
package com.ss.android.adlpwebview.web;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adlpwebview.util.WebViewUtils;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

/**
 * 广告落地页 WebView 基类，支持嵌套滑动、安全性处理与页面统计功能
 */
public class AdLpBaseWebView extends SafeWebView implements NestedScrollingChild2 {

    /**
     * Does the bookkeeping for the nested-scroll methods below; it is created in init, which the
     * constructor calls.
     */
    private NestedScrollingChildHelper mScrollingChildHelper;
    /**
     * Id of the pointer whose movement drives scrolling; -1 when no gesture is active.
     */
    private int mActivePointerId = -1;
    /**
     * Reference position for the next move delta. Before a drag starts it stays at the down point,
     * so the delta accumulates from there.
     */
    private int mLastTouchX;
    private int mLastTouchY;
    private boolean mIsBeingDragged;
    /**
     * Read lazily from ViewConfiguration on the first move; -1 means not yet read.
     */
    private int mTouchSlop = -1;
    /**
     * Largest vertical scroll offset seen so far. It only grows, so it keeps the deepest point
     * viewed even after scrolling back up.
     */
    private int maxScrollY;

    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;

    /**
     * Reused buffers for the nested-scroll calls, cleared at the start of each move. The first
     * holds what the parent took during pre-scroll; the second holds how far this view moved in
     * its window.
     */
    private final int[] mScrollConsumed = new int[2];
    private final int[] mScrollOffset = new int[2];

    public AdLpBaseWebView(Context context) {
        super(context);
        MethodCollector.i(1474);
        init();
        MethodCollector.o(1474);
    }

    /**
     * Called from the constructor, so a subclass override runs before the subclass's own field
     * initializers. Nested scrolling stays off until a caller enables it.
     */
    protected void init() {
        MethodCollector.i(1475);
        mScrollingChildHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(false);
        MethodCollector.o(1475);
    }

    private void resetTouchState() {
        MethodCollector.i(1482);
        mIsBeingDragged = false;
        ViewCompat.stopNestedScroll(this, ViewCompat.TYPE_TOUCH);
        MethodCollector.o(1482);
    }

    /**
     * If the lifted pointer was the active one, the other of the first two pointers takes over and
     * the reference point jumps to its position, so the next delta does not leap. Example: with
     * pointers at index 0 and 1, lifting index 0 makes index 1 active.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        MethodCollector.i(1483);
        final int index = ev.getActionIndex();
        final int pointerId = ev.getPointerId(index);
        if (pointerId == mActivePointerId) {
            final int newIndex = index == 0 ? 1 : 0;
            mLastTouchX = (int) ev.getX(newIndex);
            mLastTouchY = (int) ev.getY(newIndex);
            mActivePointerId = ev.getPointerId(newIndex);
        }
        MethodCollector.o(1483);
    }

    public WebChromeClient getWebChromeClientCompat() {
        return webChromeClient;
    }

    public WebViewClient getWebViewClientCompat() {
        return webViewClient;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        MethodCollector.i(1479);
        mScrollingChildHelper.setNestedScrollingEnabled(enabled);
        MethodCollector.o(1479);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        MethodCollector.i(1480);
        boolean enabled = mScrollingChildHelper.isNestedScrollingEnabled();
        MethodCollector.o(1480);
        return enabled;
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        MethodCollector.i(1484);
        boolean started = mScrollingChildHelper.startNestedScroll(axes, type);
        MethodCollector.o(1484);
        return started;
    }

    @Override
    public void stopNestedScroll(int type) {
        MethodCollector.i(1485);
        mScrollingChildHelper.stopNestedScroll(type);
        MethodCollector.o(1485);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        MethodCollector.i(1486);
        boolean hasParent = mScrollingChildHelper.hasNestedScrollingParent(type);
        MethodCollector.o(1486);
        return hasParent;
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
                                        int dyUnconsumed, int[] offsetInWindow, int type) {
        MethodCollector.i(1487);
        boolean dispatched = mScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, offsetInWindow, type);
        MethodCollector.o(1487);
        return dispatched;
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        MethodCollector.i(1488);
        boolean dispatched = mScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
        MethodCollector.o(1488);
        return dispatched;
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        MethodCollector.i(1489);
        boolean dispatched = mScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
        MethodCollector.o(1489);
        return dispatched;
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        MethodCollector.i(1490);
        boolean dispatched = mScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
        MethodCollector.o(1490);
        return dispatched;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        MethodCollector.i(1478);
        // Only the vertical offset t is kept, as a running maximum.
        maxScrollY = Math.max(maxScrollY, t);
        super.onScrollChanged(l, t, oldl, oldt);
        MethodCollector.o(1478);
    }

    /**
     * Passes the maximum scroll reached, not the current one, to WebViewUtils.getScrollProgress,
     * so the value reflects the furthest point viewed.
     */
    public int getWebMaxViewedPercent() {
        MethodCollector.i(1476);
        int percent = WebViewUtils.getScrollProgress(this, getMaxScrollY());
        MethodCollector.o(1476);
        return percent;
    }

    public int getMaxScrollY() {
        return maxScrollY;
    }

    public int getWebPageCount() {
        MethodCollector.i(1477);
        int pageCount = WebViewUtils.getPageCount(this);
        MethodCollector.o(1477);
        return pageCount;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        MethodCollector.i(1481);
        // With nested scrolling off, no gesture state is tracked and the WebView handles the event
        // alone.
        if (!ViewCompat.isNestedScrollingEnabled(this)) {
            mIsBeingDragged = false;
            boolean handled = super.onTouchEvent(ev);
            MethodCollector.o(1481);
            return handled;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIsBeingDragged = false;
                mLastTouchX = (int) ev.getX();
                mLastTouchY = (int) ev.getY();
                mActivePointerId = ev.getPointerId(0);
                // Only the vertical axis is offered to a parent.
                ViewCompat.startNestedScroll(this, ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                break;

            case MotionEvent.ACTION_MOVE:
                int activePointerIndex = ev.findPointerIndex(mActivePointerId);
                if (activePointerIndex == -1) {
                    AdWebViewBaseGlobalInfo.getLogger().e(
                            "AdLpBaseWebView", "Invalid pointerId=" + mActivePointerId + " in onTouchEvent");
                    break;
                }

                mScrollConsumed[0] = mScrollConsumed[1] = 0;
                mScrollOffset[0] = mScrollOffset[1] = 0;

                int x = (int) ev.getX(activePointerIndex);
                int y = (int) ev.getY(activePointerIndex);
                // Deltas are last minus current, so a finger moving up gives a positive dy,
                // meaning the content should scroll toward the bottom.
                int dx = mLastTouchX - x;
                int dy = mLastTouchY - y;

                // The parent may take part of the move first. What it consumed is removed from dx
                // and dy, and the event is shifted by the same amount before the WebView sees it.
                // Example: dy 30 with 10 consumed leaves 20.
                if (ViewCompat.dispatchNestedPreScroll(this, dx, dy, mScrollConsumed, mScrollOffset,
                        ViewCompat.TYPE_TOUCH)) {
                    dx -= mScrollConsumed[0];
                    dy -= mScrollConsumed[1];
                    ev.offsetLocation(mScrollConsumed[0], mScrollConsumed[1]);
                }

                if (mTouchSlop == -1) {
                    mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                }

                // A drag starts once the accumulated vertical movement passes the slop, and the
                // slop is then subtracted so scrolling starts from zero. Example: slop 8 and dy 20
                // give 12; dy -20 gives -12.
                if (!mIsBeingDragged && Math.abs(dy) > mTouchSlop) {
                    mIsBeingDragged = true;
                    if (dy > 0) {
                        dy -= mTouchSlop;
                    } else if (dy < 0) {
                        dy += mTouchSlop;
                    }
                }

                if (mIsBeingDragged) {
                    ViewParent parent = getParent();
                    if (parent != null) {
                        // Once dragging, ancestors are told not to intercept the rest of the
                        // gesture.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }

                    // The window offset is subtracted because the view itself may have moved when
                    // the parent scrolled, which would otherwise read as finger movement.
                    mLastTouchX = x - mScrollOffset[0];
                    mLastTouchY = y - mScrollOffset[1];

                    // When the page cannot scroll any further in the direction of dy, the
                    // remaining dx and dy go to the parent as unconsumed scroll.
                    if (dy != 0 && !canScrollVertically(dy)) {
                        if (ViewCompat.dispatchNestedScroll(this, mScrollConsumed[0], mScrollConsumed[1], dx, dy,
                                mScrollOffset, ViewCompat.TYPE_TOUCH)) {
                            mLastTouchX -= mScrollOffset[0];
                            mLastTouchY -= mScrollOffset[1];
                            ev.offsetLocation(mScrollConsumed[0], mScrollConsumed[1]);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                int indexDown = ev.getActionIndex();
                mLastTouchX = (int) ev.getX(indexDown);
                mLastTouchY = (int) ev.getY(indexDown);
                // A newly pressed finger becomes the active pointer, and the reference point moves
                // to it.
                mActivePointerId = ev.getPointerId(indexDown);
                break;

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;

            case MotionEvent.ACTION_UP:
                // Lifting the last finger ends the gesture: no pointer is active and the nested
                // scroll stops.
                mActivePointerId = -1;
                resetTouchState();
                break;

            default:
                // Cancel and any other action end the drag and stop the nested scroll, but leave
                // the active pointer id as it was.
                resetTouchState();
                break;
        }

        // Every event, shifted or not, still goes to the WebView so it scrolls the page itself.
        boolean handled = super.onTouchEvent(ev);
        MethodCollector.o(1481);
        return handled;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        MethodCollector.i(1491);
        super.setWebViewClient(client);
        // Stored after the super call, so getWebViewClientCompat returns the client last passed
        // here.
        webViewClient = client;
        MethodCollector.o(1491);
    }

    @Override
    public void setWebChromeClient(WebChromeClient chromeClient) {
        MethodCollector.i(1492);
        super.setWebChromeClient(chromeClient);
        webChromeClient = chromeClient;
        MethodCollector.o(1492);
    }
}
