package com.lemon.faceu.common.download2;

import java.util.Map;

/**
 * Starts file downloads and reports their outcome to a DownloadListener2.
 */
public interface Downloader2 {
    void download(String url, String filePath, DownloadListener2 listener);

    void download(String url, String dirPath, String fileName, String md5, DownloadListener2 listener);

    void download(String url, String dirPath, String fileName, String md5, Map<String, String> extraHeader, boolean resumable, DownloadListener2 listener);

    /**
     * Cancels the download of url into dirPath, deleting what was written when deleteFile is true.
     */
    void release(String url, String dirPath, boolean deleteFile);
}
