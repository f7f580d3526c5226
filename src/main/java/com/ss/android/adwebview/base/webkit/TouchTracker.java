/*
 * Records when the last tap on a view ended. ACTION_DOWN stores the start point, and ACTION_UP
 * compares it with the end point and then either stamps the current time or clears the stamp.
 * getTouchTime returns that stamp until a later non-tap gesture or a call to reset().
 */
package com.ss.android.adwebview.base.webkit;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 监听一次完整的Click touch轨迹
 */
public class TouchTracker implements TimedTouchListener {
    private int downX;
    private int downY;
    private int upX;
    private int upY;
    private long touchTime;
    private int mTouchSlop;

    public TouchTracker(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The comparison is strict: with a slop of 8, a down at (100,100) and an up at (107,95) give
     * distances of 7 and 5, which is a tap, while an up at (108,100) is not.
     */
    private boolean isTap(int downX, int downY, int upX, int upY, int tapSlop) {
        return Math.abs(upX - downX) < tapSlop && Math.abs(upY - downY) < tapSlop;
    }

    @Override
    public long getTouchTime() {
        return touchTime;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                upX = (int) event.getX();
                upY = (int) event.getY();
                if (isTap(downX, downY, upX, upY, mTouchSlop)) {
                    touchTime = System.currentTimeMillis();
                } else {
                    reset();
                }
                break;
        }
        // Returns false so the view still handles the event.
        return false;
    }

    public void reset() {
        touchTime = 0;
        upX = 0;
        upY = 0;
    }
}
