/*
 * Loads the ffmpeg and fumedia libraries, catching any failure so class initialization still
 * succeeds and isLoaded returns false. Its native methods convert between YUV, I420 and RGBA byte
 * buffers, crop and rotate images, and manage graphic buffer handles from initGraphicBuffer or
 * wrapGraphicBuffer, freed by destroyGraphicBuffer. Calling a native method after a failed load
 * throws UnsatisfiedLinkError, so check isLoaded first.
 */
package com.lemon.faceu.sdk.utils;

import java.nio.ByteBuffer;

public class FuMedia {
    final static String TAG = "FuMedia";
    /**
     * Starts true; only the catch below sets it false.
     */
    static boolean loaded = true;

    static {

        try {
            System.loadLibrary("ffmpeg");
            System.loadLibrary("fumedia");
        } catch (Throwable e) {
            LogUtils.e(TAG, "load libfumedia.so failed", e);
            loaded = false;
        }
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static native void I420toRGBA(byte[] i420Buffer, int width, int height, int align, int filter, int orientation, byte[] argb8888Buffer, int stride);

    public static native void I420toRGBAUseHandle(long targetMat,
                                                  int width,
                                                  int height,
                                                  int align,
                                                  int filter,
                                                  int orientation,
                                                  byte[] argb8888Buffer,
                                                  int stride);

    public static native long initGraphicBuffer(int width, int height);

    public static native void destroyGraphicBuffer(long graphicBuffer);

    public static native void readGraphicBuffer(long graphicBuffer, ByteBuffer buffer, int format, int type);

    public static native int getBufferStride(long graphicBuffer);

    public static native long wrapGraphicBuffer(int width, int height, long dataAddress);


    public static native void cropBitmap(byte[] src, int w, int h, byte[] dst, int offsetw, int offseth, int neww, int newh);

    public static native void freeNativeMemory(long address);

    public static native void YUVtoRGBA(byte[] yuv, int w, int h, byte[] out);

    public static native void RGBAtoYUV(byte[] yuv, int w, int h, byte[] out);

    public static native void RGBAtoI420(byte[] i420Buffer, int yWidth, int yHeight, int yScanlineAlign, byte[] yuvBuffer, int uvOffset, int yScanlineAlign_UV, int format);

    public static native void rotateBitmap(byte[] src, int inWidth, int inHeight, int angle, byte[] out, int outWidth, int outHeight);
}
