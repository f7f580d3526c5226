/*
 * Holds a direct ByteBuffer of pixels together with its width, height and rotation, and returns
 * each through a getter.
 */
package com.lemon.libgraphic.bridging;

import java.nio.ByteBuffer;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class PixelsWrap {

    private ByteBuffer mPixels;

    private int mWidth;
    private int mHeight;
    private int mRotation;

    public PixelsWrap(ByteBuffer directs, int width, int height) {
        // Rotation defaults to 0.
        this(directs, width, height, 0);
    }

    public PixelsWrap(ByteBuffer directs, int width, int height, int rotation) {
        // A heap buffer is refused because only a direct buffer has memory outside the Java heap.
        if (!directs.isDirect()) {
            throw new IllegalArgumentException("Please allocate ByteBuffer by method allocateDirect instead of allocate.");
        }
        this.mPixels = directs;
        // The caller's buffer is kept by reference and rewound to position 0, so readers start at
        // the first byte.
        this.mPixels.rewind();

        this.mWidth = width;
        this.mHeight = height;
        this.mRotation = rotation;
    }

    public int getHeight() {
        return mHeight;
    }

    public ByteBuffer getPixels() {
        return mPixels;
    }

    public int getRotation() {
        return mRotation;
    }

    public int getWidth() {
        return mWidth;
    }
}
