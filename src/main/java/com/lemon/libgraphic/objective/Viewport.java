/*
 * Wraps a native viewport created from a width and height, and keeps those two values in Java
 * fields for the Slice size queries. The GL viewport rectangle, padding, anchor, layout type and
 * relayout are each forwarded to native code, but only while the handle is nonzero; a zero handle
 * is treated as destroyed and produces an error log instead. Unlike the native-backed setters,
 * getWidth, getHeight and getCroppedHandle answer from Java state alone.
 */
package com.lemon.libgraphic.objective;

import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.libgraphic.base.Slice;
import com.draletro.beauty.filehook.LogTextFormatter;

/**
 * 视口
 */
public class Viewport extends Object3D implements Slice {
    private final static String TAG;

    static {
        MethodCollector.i(30162);
        TAG = Viewport.class.getSimpleName();
        MethodCollector.o(30162);
    }

    /**
     * Width and height as given to the constructor; nothing in this class updates them afterwards.
     */
    private int mWidth;
    private int mHeight;

    public Viewport(int width, int height) {
        MethodCollector.i(30154);
        // The native object is created first and the sizes are cached next, with no check that the
        // returned handle is nonzero.
        mNativeHandle = nativeCreateViewport(width, height);
        mWidth = width;
        mHeight = height;
        MethodCollector.o(30154);
    }

    /**
     * Formats the message through LogTextFormatter and returns the result of Log.e as is.
     */
    public static int LOGE(String tag, String msg) {
        MethodCollector.i(30156);
        int result = Log.e(tag, LogTextFormatter.format(msg));
        MethodCollector.o(30156);
        return result;
    }

    public static int LOGI(String tag, String msg) {
        MethodCollector.i(30160);
        int result = Log.i(tag, LogTextFormatter.format(msg));
        MethodCollector.o(30160);
        return result;
    }

    /**
     * set gl viewport.
     */
    public void viewpoint(int x, int y, int width, int height) {
        MethodCollector.i(30155);
        // A zero handle means the native viewport is gone, so the call is logged and dropped.
        if (mNativeHandle == 0) {
            LOGE(TAG, getClass().getSimpleName() + " viewpoint call on a destroyed object.");
            MethodCollector.o(30155);
            return;
        }
        // The rectangle goes straight to native code and does not change mWidth or mHeight, so
        // getWidth and getHeight still report the construction size.
        nativeViewport(mNativeHandle, x, y, width, height);
        MethodCollector.o(30155);
    }

    public void padding(int left, int top, int right, int bottom) {
        MethodCollector.i(30157);
        if (mNativeHandle == 0) {
            LOGE(TAG, getClass().getSimpleName() + " padding call on a destroyed object.");
            MethodCollector.o(30157);
            return;
        }
        // The four insets are forwarded in left, top, right, bottom order, matching the native
        // signature.
        nativePadding(mNativeHandle, left, top, right, bottom);
        MethodCollector.o(30157);
    }

    @Override
    public void setAnchor(float x, float y) {
        MethodCollector.i(30159);
        if (mNativeHandle == 0) {
            LOGE(TAG, getClass().getSimpleName() + " setAnchor call on a destroyed object.");
            MethodCollector.o(30159);
            return;
        }
        // Each accepted anchor is logged at info level before being forwarded.
        LOGI(TAG, "setAnchor x:" + x + ", y:" + y);
        nativeSetAnchor(mNativeHandle, x, y);
        MethodCollector.o(30159);
    }

    @Override
    public void adaptiveLayoutType(int type) {
        MethodCollector.i(30158);
        if (mNativeHandle == 0) {
            LOGE(TAG, getClass().getSimpleName() + " adaptiveLayoutType call on a destroyed object.");
            MethodCollector.o(30158);
            return;
        }
        nativeAdaptiveLayoutType(mNativeHandle, type);
        MethodCollector.o(30158);
    }

    public void relayout() {
        MethodCollector.i(30161);
        if (mNativeHandle == 0) {
            LOGE(TAG, getClass().getSimpleName() + " relayout call on a destroyed object.");
            MethodCollector.o(30161);
            return;
        }
        // Asks the native side to lay the viewport out again after earlier padding, anchor or
        // layout type changes; the Java side keeps no layout state.
        nativeRelayout(mNativeHandle);
        MethodCollector.o(30161);
    }

    @Override
    public long getCroppedHandle() {
        // Always 0 here, whereas Sprite returns its native handle from the same method.
        return 0;
    }

    @Override
    public int getWidth() {
        // Answers from the cached field with no destroyed check, so it still works when the handle
        // is 0.
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    private native long nativeCreateViewport(int width, int height);

    private native void nativeViewport(long handle, int x, int y, int width, int height);

    private native void nativePadding(long handle, int left, int top, int right, int bottom);

    private native void nativeSetAnchor(long handle, float xScale, float yScale);

    private native void nativeAdaptiveLayoutType(long handle, int type);

    private native void nativeRelayout(long handle);
}
