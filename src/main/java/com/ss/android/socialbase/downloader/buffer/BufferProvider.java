/*
 * Hands out chunks to fill and takes used chunks back for reuse.
 */
package com.ss.android.socialbase.downloader.buffer;

public interface BufferProvider {
    BufferChunk obtain() throws TriggerValue, InterruptedException;

    void recycle(BufferChunk chunk);
}
