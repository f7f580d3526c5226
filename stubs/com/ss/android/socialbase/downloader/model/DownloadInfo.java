/*
 * Stand-in for the socialbase downloader's task state: what was asked for and how far it got.
 */
package com.ss.android.socialbase.downloader.model;

import java.io.File;

public class DownloadInfo {
    private final int id;
    private final String url;
    private final String savePath;
    private final String name;
    volatile long curBytes;
    volatile long totalBytes;
    volatile int httpStatusCode;
    volatile String httpStatusMessage;
    volatile long downloadTime;

    public DownloadInfo(int id, String url, String savePath, String name) {
        this.id = id;
        this.url = url;
        this.savePath = savePath;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getName() {
        return name;
    }

    public String getTargetFilePath() {
        return new File(savePath, name).getPath();
    }

    public long getCurBytes() {
        return curBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    /** Percent done, 0 while the length is unknown. */
    public int getDownloadProcess() {
        return totalBytes <= 0 ? 0 : (int) (curBytes * 100 / totalBytes);
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public String getHttpStatusMessage() {
        return httpStatusMessage;
    }

    /** Milliseconds the transfer took. */
    public long getDownloadTime() {
        return downloadTime;
    }

    @Override
    public String toString() {
        return "DownloadInfo{id=" + id + ", url=" + url + ", path=" + getTargetFilePath() + ", "
                + curBytes + "/" + totalBytes + ", code=" + httpStatusCode + "}";
    }
}
