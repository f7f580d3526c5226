/*
 * Chunk-count policy that returns one chunk for any total size; totalBytes is ignored.
 */
package com.ss.android.socialbase.downloader.impls;

import com.ss.android.socialbase.downloader.downloader.ChunkCountCalculator;

public class SingleChunkPolicy implements ChunkCountCalculator {
    @Override
    public int getChunkCount(long totalBytes) {
        return 1;
    }
}
