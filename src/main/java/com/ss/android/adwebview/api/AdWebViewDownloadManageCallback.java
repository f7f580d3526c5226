/*
 * Contract for reporting whether download management is enabled and registering downloads.
 */
package com.ss.android.adwebview.api;

public interface AdWebViewDownloadManageCallback {
    public boolean isDownloadManageEnable();

    public void addDownloadItem(Object downloader, Object model);
}
