/*
 * Groups RolledView children and pushes one paint alpha to all of them, keeping that alpha in
 * paintAlpha as well; the end-of-animation listener is only stored.
 */
package com.draletro.beauty.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class RolledLayout extends RelativeLayout {

    public interface LayoutAnimEndListener {
    }

    int paintAlpha;
    protected RolledLayout() {
        super((Context) null);
    }
    RolledView[] views;
    public void setAnimEndLsn(LayoutAnimEndListener layoutAnimEndListener) {
        animEndListener = layoutAnimEndListener;
    }
    LayoutAnimEndListener animEndListener;
    /**
     * A null views array and any null slots inside it are skipped, so the array may be partly
     * filled.
     */
    public void setPaintAlpha(int paintAlpha) {
        MethodCollector.i(81972);
        this.paintAlpha = paintAlpha;
        if (views != null) {
            for (int i = 0; i < views.length; i++) {
                if (views[i] != null) {
                    views[i].setPaintAlpha(paintAlpha);
                }
            }
        }
        MethodCollector.o(81972);
    }
}
