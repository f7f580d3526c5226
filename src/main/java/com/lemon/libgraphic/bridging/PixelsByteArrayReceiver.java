package com.lemon.libgraphic.bridging;

/**
 * Receives an export as RGBA bytes, four a pixel, row after row.
 */
public interface PixelsByteArrayReceiver {
    void onExport(byte[] pixels, int width, int height);
}
