package com.ss.android.adwebview.base.webkit;

import android.view.MotionEvent;
import android.view.View;

/**
 * 可以返回点击时间的touchListener
 */
public interface TouchTimeListener {
    /**
     * 如果是一次Click事件，则返回点击时间，否则为0
     */
    long getTouchTime();

    /**
     * @see View.OnTouchListener#onTouch(View, MotionEvent)
     */
    boolean onTouch(View v, MotionEvent event);
}
