package com.lemon.faceu.common.download2;

import java.util.Map;

/**
 * Starts file downloads and reports their outcome to a DownloadListener2.
 */
public interface Downloader2 {
    void downloadFile(String url, String path, DownloadListener2 cb);

    void downloadFileWithOptions(String url, String path, String dirPath, String md, Map<String, String> params, boolean withOptions, DownloadListener2 cb);
    void downloadFileTo(String url, String path, String dirPath, String md, DownloadListener2 cb);
    /**
     * Records a url and path as downloaded, or as failed when success is false.
     */
    void markDownloaded(String url, String path, boolean success);
}
