/*
 * Yields the next filled chunk and may block; it can be interrupted or fail with TriggerValue.
 */
package com.ss.android.socialbase.downloader.buffer;

public interface BufferSource {
    BufferChunk take() throws TriggerValue, InterruptedException;
}
