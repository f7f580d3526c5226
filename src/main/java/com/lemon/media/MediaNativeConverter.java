/*
 * Provides static native calls over two kinds of handle: a sws context built from source and
 * destination size and format, and a swr context built from source and target channel layout,
 * format and sample rate. Each create call returns a handle that its matching release call takes.
 */
package com.lemon.media;

public class MediaNativeConverter {

    public static native long createSwsContext(int srcWidth, int srcHeight, int srcFormat,
                                               int dstWidth, int dstHeight, int dstFormat);

    public static native void releaseSwsContext(long handle);

    public static native void swsScale(long handle, byte[] dst, int[] dstStride,
                                           byte[] src, int[] srcStride);

    /**
     * swr sample rate ;
     */
    public static native long createSwrContext(int srcChannelsLayout, int srcFormat, int srcSampleRate,
                                               int tgtChannelsLayout, int tgtFormat, int tgtSampleRate);


    public static native void releaseSwrContext(long swrContext);


    public static native int swrSample(long handle, byte[] dst, int outCount, FrameInfo frameInfo);

}
