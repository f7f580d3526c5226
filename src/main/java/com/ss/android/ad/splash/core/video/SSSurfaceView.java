/*
 * SurfaceView whose one change is to pass window visibility changes to the superclass only when
 * the new value is VISIBLE.
 */
package com.ss.android.ad.splash.core.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SSSurfaceView extends SurfaceView {
    public SSSurfaceView(Context context) {
        super(context);
    }

    public SSSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SSSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        MethodCollector.i(24303);
        // INVISIBLE and GONE are swallowed here, so SurfaceView only ever sees the window becoming
        // visible.
        if (visibility == VISIBLE) {
            super.onWindowVisibilityChanged(visibility);
        }
        MethodCollector.o(24303);
    }
}
