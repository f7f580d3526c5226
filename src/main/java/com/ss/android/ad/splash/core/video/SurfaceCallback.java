package com.ss.android.ad.splash.core.video;

import android.view.SurfaceHolder;

import java.lang.ref.WeakReference;

/**
 * A surface holder callback that hands each event on to its view, held weakly so the shared list of
 * callbacks keeps no view alive; getTarget() is null once the view is gone.
 */
public class SurfaceCallback implements SurfaceHolder.Callback {
    private final WeakReference<SurfaceHolder.Callback> target;

    public SurfaceCallback(SurfaceHolder.Callback target) {
        this.target = new WeakReference<>(target);
    }

    public SurfaceHolder.Callback getTarget() {
        return target.get();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        SurfaceHolder.Callback callback = getTarget();
        if (callback != null) {
            callback.surfaceCreated(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        SurfaceHolder.Callback callback = getTarget();
        if (callback != null) {
            callback.surfaceChanged(holder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        SurfaceHolder.Callback callback = getTarget();
        if (callback != null) {
            callback.surfaceDestroyed(holder);
        }
    }
}
