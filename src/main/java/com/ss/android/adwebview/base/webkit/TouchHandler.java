package com.ss.android.adwebview.base.webkit;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sees every touch event of the ad web view.
 */
public interface TouchHandler extends TapTimeProvider {
    void onTouch(View view, MotionEvent event);
}
