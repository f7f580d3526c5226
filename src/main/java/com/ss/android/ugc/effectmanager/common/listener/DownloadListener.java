package com.ss.android.ugc.effectmanager.common.listener;

/**
 * Told when an effect package download starts and how it ended.
 */
public interface DownloadListener {
    void onDownloadStart(String url);

    void onDownloadFinish(String url, boolean success);
}
