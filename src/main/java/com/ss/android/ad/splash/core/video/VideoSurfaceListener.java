package com.ss.android.ad.splash.core.video;

import android.view.SurfaceHolder;

/**
 * Hears the splash video's surface being created, changed and destroyed.
 */
public interface VideoSurfaceListener {
    void surfaceCreated(SurfaceHolder holder);

    void surfaceChanged(SurfaceHolder holder, int format, int width, int height);

    void surfaceDestroyed(SurfaceHolder holder);
}
