/*
 * A FrameLayout that takes every touch reaching it for as long as its public tipsView is showing.
 */
package com.ss.android.adlpwebview.hop;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AdLpHopTipsLayout extends FrameLayout {

    public View tipsView;

    protected AdLpHopTipsLayout() {
        super(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MethodCollector.i(1179);
        // True whenever tipsView is non-null and VISIBLE, so the touch is consumed without calling
        // super; otherwise default FrameLayout handling decides.
        boolean result = (tipsView != null && tipsView.getVisibility() == View.VISIBLE) || super.onTouchEvent(event);
        MethodCollector.o(1179);
        return result;
    }
}
