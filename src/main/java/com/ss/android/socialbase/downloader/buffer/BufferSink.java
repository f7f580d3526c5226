/*
 * Accepts a filled chunk for delivery; submit may fail with IOException.
 */
package com.ss.android.socialbase.downloader.buffer;

import java.io.IOException;

public interface BufferSink {
    void submit(BufferChunk chunk) throws IOException;
}
