/*
 * Stand-in for the video engine's render-surface lifecycle callback.
 */
package com.ss.android.vesdk.render;

import android.view.Surface;

public interface VESurfaceCallback {
    void preSurfaceCreated();

    void surfaceCreated(Surface surface);

    void surfaceChanged(Surface surface, int format, int width, int height);

    void surfaceDestroyed(Surface surface);

    void afterSurfaceDestroyed();
}
