/*
 * Declares three retry hooks, each given the DownloadInfo. onRetryException also receives the
 * exception and returns a boolean.
 */
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * 		主要封装一些重试时需要的一些处理的回调接口
 */
public interface IDownloadRetryCallback {

    void onRetryPostExecute(DownloadInfo info);

    boolean onRetryException(DownloadInfo info, Exception e);

    void onRetryFailed(DownloadInfo info);
}
