/*
 * Holds the current render Surface and its size and passes surface lifecycle events on to
 * registered VESurfaceCallback listeners. Subclasses set mSurface, mWidth and mHeight from their
 * view and call these methods. surfaceCreated stores the surface and clears the changed flag, and
 * surfaceChanged sets the flag when the size or surface differs. Each dispatch iterates the list
 * returned by getImmutableList.
 */
package com.ss.android.vesdk.render;

import android.view.Surface;

import com.ss.android.vesdk.ConcurrentList;

public class VERenderView implements VESurfaceCallback {

    Surface mSurface;
    int mWidth;
    int mHeight;
    /**
     * True when the most recent surfaceChanged saw a new size or surface; surfaceCreated resets it
     * to false.
     */
    boolean surfaceChanged;
    private ConcurrentList<VESurfaceCallback> callbacks = new ConcurrentList<>();

    public VERenderView() {
    }

    public VERenderView(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /**
     * A null callback is ignored and returns false; otherwise the list's add result is returned.
     */
    public boolean addSurfaceCallback(VESurfaceCallback callback) {
        if (callback != null) {
            return callbacks.add(callback);
        }
        return false;
    }

    public boolean removeSurfaceCallback(VESurfaceCallback callback) {
        return callbacks.remove(callback);
    }

    public void clearSurfaceCallbacks() {
        callbacks.clear();
    }

    public Surface getSurface() {
        return mSurface;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public boolean isSurfaceChanged() {
        return surfaceChanged;
    }

    @Override
    public void preSurfaceCreated() {
        for (VESurfaceCallback callback : callbacks.getImmutableList()) {
            callback.preSurfaceCreated();
        }
    }

    @Override
    public void surfaceCreated(Surface surface) {
        mSurface = surface;
        surfaceChanged = false;
        for (VESurfaceCallback callback : callbacks.getImmutableList()) {
            callback.surfaceCreated(surface);
        }
    }

    @Override
    public void surfaceChanged(Surface surface, int format, int width, int height) {
        // Example: created at 1080x1920, a change to 1080x1920 on the same surface gives false,
        // while 1920x1080 gives true and stores the new size.
        if (mWidth == width && mHeight == height && surface == mSurface) {
            surfaceChanged = false;
        } else {
            surfaceChanged = true;
            mWidth = width;
            mHeight = height;
        }
        for (VESurfaceCallback callback : callbacks.getImmutableList()) {
            callback.surfaceChanged(surface, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(Surface surface) {
        // mSurface is not cleared here; VERenderTextureView clears it after this call.
        for (VESurfaceCallback callback : callbacks.getImmutableList()) {
            callback.surfaceDestroyed(surface);
        }
    }

    @Override
    public void afterSurfaceDestroyed() {
        for (VESurfaceCallback callback : callbacks.getImmutableList()) {
            callback.afterSurfaceDestroyed();
        }
    }
}
