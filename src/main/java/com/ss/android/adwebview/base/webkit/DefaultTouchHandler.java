package com.ss.android.adwebview.base.webkit;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Records a tap when a touch ends within the touch slop of where it started.
 */
public class DefaultTouchHandler implements TouchHandler, TapTimeProvider {
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private long mLastTapTime;

    public DefaultTouchHandler(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - mDownX) <= mTouchSlop && Math.abs(event.getY() - mDownY) <= mTouchSlop) {
                    mLastTapTime = System.currentTimeMillis();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public long getLastTapTime() {
        return mLastTapTime;
    }
}
