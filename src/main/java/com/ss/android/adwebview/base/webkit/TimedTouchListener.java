/*
 * Joins OnTouchListener and TouchTimeListener; their onTouch signatures are identical, so one
 * method satisfies both.
 */
package com.ss.android.adwebview.base.webkit;

import android.view.View;

public interface TimedTouchListener extends View.OnTouchListener, TouchTimeListener {
}
