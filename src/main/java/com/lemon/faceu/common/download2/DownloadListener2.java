package com.lemon.faceu.common.download2;

/**
 * Receives failure, success and progress events for a download.
 */
public interface DownloadListener2 {
    void onFailure(String url, String errorMsg);

    void onSuccess(String url);

    void onProgress(float progress);
}
