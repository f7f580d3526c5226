/*
 * Adapts a SurfaceView to VERenderView by registering itself as a SurfaceHolder callback. Each
 * holder event passes the holder's Surface to the base class, which records it and notifies the
 * registered listeners. The size stays 0x0 from the one-argument constructor until the surface is
 * created.
 */
package com.ss.android.vesdk.render;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class VERenderSurfaceView extends VERenderView implements SurfaceHolder.Callback {
    SurfaceView surfaceView;

    public VERenderSurfaceView(SurfaceView surfaceView) {
        this(0, 0, surfaceView);
    }

    public VERenderSurfaceView(int width, int height, SurfaceView surfaceView) {
        super(width, height);
        this.surfaceView = surfaceView;
        this.surfaceView.getHolder().addCallback(this);
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (surfaceView != null) {
            // The base surfaceCreated takes no size, so the view's size is read here; a later
            // surfaceChanged compares against it.
            mWidth = surfaceView.getWidth();
            mHeight = surfaceView.getHeight();
        }
        super.surfaceCreated(holder.getSurface());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        super.surfaceDestroyed(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.surfaceChanged(holder.getSurface(), format, width, height);
    }
}
