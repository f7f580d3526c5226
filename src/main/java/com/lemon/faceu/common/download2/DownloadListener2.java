package com.lemon.faceu.common.download2;

/**
 * Receives start, progress, success and failure events for a download; start and failure have
 * empty defaults.
 */
public interface DownloadListener2 {
    default void onDownloadStart(String url) {
    }

    void onProgress(float progress);

    void onDownloadSuccess(String url, String path);

    default void onDownloadFailed(String url) {
    }
}
