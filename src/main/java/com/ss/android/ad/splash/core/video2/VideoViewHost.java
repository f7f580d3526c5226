/*
 * Abstracts the view showing video: accepts a SurfaceTextureCallback, exposes its Surface and
 * application Context, and toggles visibility.
 */
package com.ss.android.ad.splash.core.video2;

import android.content.Context;
import android.view.Surface;

public interface VideoViewHost {
    void setVideoViewCallback(SurfaceTextureCallback callback);

    void setSurfaceViewVisibility(int visibility);

    Surface getSurface();

    Context getApplicationContext();

    void setSurfaceVisible(boolean visible);
}
