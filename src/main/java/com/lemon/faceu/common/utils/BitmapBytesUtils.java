package com.lemon.faceu.common.utils;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * The pixel bytes of a bitmap, row by row in its own config (RGBA for ARGB_8888).
 */
public final class BitmapBytesUtils {
    private BitmapBytesUtils() {
    }

    public static byte[] toByteArray(Bitmap bitmap) {
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }
}
