package com.ss.android.socialbase.downloader.downloader;

/**
 * Decides into how many chunks a download of the given size is split.
 */
public interface ChunkCountCalculator {
    int getChunkCount(long totalBytes);
}
