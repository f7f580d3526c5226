/*
 * Loads media_gl3 and declares native calls that set up pixel buffer handles, dispatch pixel
 * reads, copy pixels into a ByteBuffer and release the handles.
 */
package com.lemon.faceu.sdk.utils;

import java.nio.ByteBuffer;

public class MediaGL3 {
    private static final String TAG = "MediaGL3";
    /**
     * This initializer runs before the static block below, so a false set by a failed load is not
     * overwritten.
     */
    public static boolean libraryLoaded = true;

    public static native void initPixelBuffers(long[] nativeHandles, int width, int height);

    public static native void dispatchReadPixelCmd(long nativeHandle, int format, int type);

    public static native int copyPixels(long nativeHandle, int sdkVersion, int type, ByteBuffer target);

    public static native int copyPixels2(long buff1, int buff2, int count, ByteBuffer source);

    public static native void releasePixelBuffers(long[] nativeHandles);

    static {
        try {
            System.loadLibrary("media_gl3");
        } catch (Throwable e) {
            LogUtils.e(TAG, "load libmedia_gl3.so failed", e);
            libraryLoaded = false;
        }
    }
}
