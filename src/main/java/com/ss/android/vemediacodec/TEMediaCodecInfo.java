/*
 * Integer pixel format identifiers, grouped by the inline comments into CPU and GPU sets; the
 * values are not contiguous.
 */
package com.ss.android.vemediacodec;

public final class TEMediaCodecInfo {
    public interface PixelFormat {
        // CPU
        int YUV420P = 0;
        int NV12 = 4;
        int NV21 = 5;
        int RGB24 = 7;
        int RGBA32 = 12;
        // GPU
        int GL_RGB24 = 14;
        int GL_RGBA32 = 15;
        int GL_OES = 16;
        int GL_YUV_SPLIT3 = 17;
    }
}
