/*
 * Provides static native calls over a graphic buffer handle: allocate one or wrap existing memory
 * at a given size, read its stride, copy it into a ByteBuffer, and destroy it.
 */
package com.lemon.media;

import java.nio.ByteBuffer;

public class GraphicNativeUtils {

    public static native long initGraphicBuffer(int width, int height);

    public static native long wrapGraphicBuffer(int width, int height, long dataAddress);

    public static native void destroyGraphicBuffer(long graphicBufferHandle);

    public static native int getBufferStride(long graphicBuffer);

    public static native void readGraphicBuffer(long nativeHandle, ByteBuffer buffer, int srcWidth, int srcHeight);

}
