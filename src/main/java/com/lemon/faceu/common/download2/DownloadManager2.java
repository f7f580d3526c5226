/*
 * Hands out one shared FileDownloader, created lazily on the first getInstance call.
 */
package com.lemon.faceu.common.download2;

public class DownloadManager2 {
    static Downloader2 instance;

    public static Downloader2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                // Checked again under the lock, so two threads that both saw null still create
                // only one downloader.
                if (instance == null) {
                    instance = new FileDownloader();
                }
            }
        }
        return instance;
    }
}
