/*
 * Wraps a native scene held through the long handle in mNativeHandle: the constructor creates it,
 * ortho sets its orthographic projection bounds and draw renders it. Both methods log an error and
 * return without any effect when the handle is zero.
 */
package com.lemon.libgraphic.objective;

import android.util.Log;

import com.draletro.beauty.filehook.LogTextFormatter;

public class Scene extends Object3D {

    public Scene() {
        mNativeHandle = nativeCreateScene();
    }

    public void draw() {
        if (mNativeHandle == 0) {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + " draw call on a destroyed object."));
            return;
        }

        nativeDraw(mNativeHandle);
    }

    /**
     * The six bounds reach native code in the same order they arrive, with no check on equal or
     * reversed values.
     */
    public void ortho(float left, float right, float bottom, float top, float near, float far) {
        if (mNativeHandle == 0) {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + " ortho call on a destroyed object."));
            return;
        }

        nativeOrtho(mNativeHandle, left, right, bottom, top, near, far);
    }

    private native long nativeCreateScene();
    private native void nativeDraw(long handle);
    private native void nativeOrtho(long handle, float left, float right, float bottom, float top,
                                    float near, float far);
}
