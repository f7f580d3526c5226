package com.ss.android.ad.splash.utils;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 一个TouchDelegate，可以在layout区域的基础上把原View的点击区域扩大
 */
public class ExpandedTouchDelegate extends TouchDelegate{
    private Rect mBounds; // The bounds for actually delegating touches.

    private Rect mSlopBounds; // The bounds slop outside which this delegate won't get touches.

    private int mSlop; // The touch slop of the TouchDelegate's host view Context.

    private View mDelegateView; // The view to which this TouchDelegate delegates touches.

    private boolean mDelegateTargeted;

    /**
     * Touches inside bounds go to delegateView; moves and ups are still treated as inside while
     * they stay within bounds grown by the touch slop on every side.
     */
    public ExpandedTouchDelegate(Rect bounds, View delegateView) {
        super(bounds, delegateView);
        mBounds = bounds;
        mSlop = ViewConfiguration.get(delegateView.getContext()).getScaledTouchSlop();
        mSlopBounds = new Rect(bounds);
        mSlopBounds.inset(-mSlop, -mSlop);
        mDelegateView = delegateView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean sendToDelegate = false;
        boolean hit = true;
        int touchx = (int) event.getX();
        int touchy = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a DOWN inside bounds starts a gesture; later events follow that decision
                // until the next DOWN or CANCEL.
                if (mBounds.contains(touchx, touchy)) {
                    mDelegateTargeted = true;
                    sendToDelegate = true;
                } else {
                    mDelegateTargeted = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                sendToDelegate = mDelegateTargeted;
                // A targeted gesture that drifts past the slop bounds is still sent, but moved
                // outside the view so it can release without clicking.
                hit = sendToDelegate && mSlopBounds.contains(touchx, touchy);
                break;
            case MotionEvent.ACTION_CANCEL:
                sendToDelegate = mDelegateTargeted;
                mDelegateTargeted = false;
                break;
        }
        if (sendToDelegate) {
            View delegate = mDelegateView;
            if (hit) {
                // Offset event coordinates to be inside the target view
                event.setLocation(delegate.getWidth() / 2, delegate.getHeight() / 2);
            } else {
                // Offset event coordinates to be outside the target view
                // (in case event is within the TouchDelegate's
                // slop bounds outside of its target view bounds)
                event.setLocation(-(mSlop * 2), -(mSlop * 2));
            }

            // An invisible delegate gets nothing, and the event is reported as not handled.
            if (delegate.getVisibility() == View.VISIBLE) {
                return delegate.dispatchTouchEvent(event);
            }
        }
        return false;
    }
}
