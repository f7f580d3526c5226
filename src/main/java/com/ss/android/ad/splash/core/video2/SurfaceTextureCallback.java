/*
 * Receives notice that a SurfaceTexture is ready, with its size, or destroyed.
 */
package com.ss.android.ad.splash.core.video2;

import android.graphics.SurfaceTexture;

public interface SurfaceTextureCallback {
    void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height);

    boolean onSurfaceTextureDestroyed(SurfaceTexture surface);
}
