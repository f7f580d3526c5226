/*
 * No-op implementation: reports download management disabled and ignores every added item.
 */
package com.ss.android.adwebview.api;

public class DefaultAdWebViewDownloadManageCallback implements AdWebViewDownloadManageCallback {

    @Override
    public boolean isDownloadManageEnable() {
        return false;
    }

    @Override
    public void addDownloadItem(Object downloader, Object model) {

    }
}
