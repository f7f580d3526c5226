package com.lemon.libgraphic.bridging;

/**
 * An object whose pixels can be exported to a receiver of any of the three kinds.
 */
public interface Exporter {
    void doExport(PixelsByteArrayReceiver receiver);

    void doExport(PixelsByteBufferReceiver receiver);

    /**
     * Returns false when nothing was exported.
     */
    boolean doExport(BitmapReceiver receiver);
}
