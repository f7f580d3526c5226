/*
 * Records when the user last tapped and exposes that time through TapTimeProvider, the interface
 * AppHopHelper reads. It keeps the down position, compares it on ACTION_UP with the up position
 * against the system touch slop, then either timestamps the tap or clears it. Every event is then
 * passed on to TouchListenerHook.
 */
package com.ss.android.adlpwebview.hop.gesture;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adlpwebview.util.TouchListenerHook;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adwebview.base.webkit.TapTimeProvider;

public class HopTouchListener extends TouchListenerHook implements TapTimeProvider {
    /**
     * -1 means not yet read; filled on the first ACTION_UP from the global context's
     * ViewConfiguration.
     */
    private int mTouchSlop = -1;

    private long lastTapTime;
    private int downX;
    private int downY;
    private int upX;
    private int upY;

    private boolean isTap(int downX, int downY, int upX, int upY, int slop) {
        MethodCollector.i(1181);
        // Both axes must move less than slop: with slop 8, down (100,200) and up (105,203) give
        // deltas of 5 and 3, so it is a tap.
        boolean result = Math.abs(upX - downX) < slop && Math.abs(upY - downY) < slop;
        MethodCollector.o(1181);
        return result;
    }

    @Override
    public long getLastTapTime() {
        return lastTapTime;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        MethodCollector.i(1180);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;

            case MotionEvent.ACTION_UP:
                upX = (int) event.getX();
                upY = (int) event.getY();
                if (mTouchSlop == -1) {
                    mTouchSlop = ViewConfiguration.get(AdWebViewBaseGlobalInfo.getContext()).getScaledTouchSlop();
                }
                if (isTap(downX, downY, upX, upY, mTouchSlop)) {
                    lastTapTime = System.currentTimeMillis();
                } else {
                    // A drag or swipe clears the time, so a later jump is not treated as a click.
                    resetTap();
                }
                break;
        }
        boolean result = super.onTouch(view, event);
        MethodCollector.o(1180);
        return result;
    }

    public void resetTap() {
        lastTapTime = 0L;
        upX = 0;
        upY = 0;
    }
}
