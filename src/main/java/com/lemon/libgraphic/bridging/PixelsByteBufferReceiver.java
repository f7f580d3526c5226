package com.lemon.libgraphic.bridging;

import java.nio.ByteBuffer;

/**
 * Receives an export as RGBA pixels in a buffer, four bytes a pixel, row after row.
 */
public interface PixelsByteBufferReceiver {
    void onExport(ByteBuffer pixels, int width, int height);
}
