/*
 * Adapts a TextureView to VERenderView by installing itself as the view's SurfaceTextureListener
 * while keeping the listener set before. Each event goes to that kept listener first. When the
 * texture becomes available, it is wrapped in a new Surface that the base class stores. Size
 * changes and destruction reuse that stored Surface, and destruction releases it.
 */
package com.ss.android.vesdk.render;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

public class VERenderTextureView extends VERenderView implements TextureView.SurfaceTextureListener {
    TextureView textureView;
    private TextureView.SurfaceTextureListener surfaceTextureListener;

    public VERenderTextureView(TextureView textureView) {
        this(0, 0, textureView);
    }

    public VERenderTextureView(int width, int height, TextureView textureView) {
        super(width, height);
        this.textureView = textureView;
        // Captured before replacing it, so a listener already on the view still receives every
        // event.
        surfaceTextureListener = this.textureView.getSurfaceTextureListener();
        this.textureView.setSurfaceTextureListener(this);
    }

    public TextureView getTextureView() {
        return textureView;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureAvailable(surface, width, height);
        }

        mWidth = width;
        mHeight = height;
        // A new Surface is created on each availability; onSurfaceTextureDestroyed releases it.
        super.surfaceCreated(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureSizeChanged(surface, width, height);
        }
        // The format is passed as 0, and since the surface is mSurface, the base compares only
        // width and height.
        super.surfaceChanged(mSurface, 0, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Without a kept listener this returns false, and under the TextureView contract the
        // caller then stays responsible for releasing the SurfaceTexture.
        boolean released = false;
        if (surfaceTextureListener != null) {
            released = surfaceTextureListener.onSurfaceTextureDestroyed(surface);
        }

        // Listeners are notified before the Surface is released, so they can still use it during
        // the callback.
        super.surfaceDestroyed(mSurface);

        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }

        return released;

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureUpdated(surface);
        }
    }

    /**
     * This replaces the kept listener; passing null stops forwarding.
     */
    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener surfaceTextureListener) {
        this.surfaceTextureListener = surfaceTextureListener;
    }
}
