/*
 * Callback contract for one download: success, failure with its exception, or progress, each
 * receiving a nullable DownloadInfo.
 */
package com.lm.components.downloader

import com.ss.android.socialbase.downloader.model.DownloadInfo

interface DownloadCallback {
    // 下载成功的回调方法
    fun onSuccess(downloadInfo: DownloadInfo?)

    // 下载失败的回调方法
    fun onFailed(downloadInfo: DownloadInfo?, e: Exception?)

    // 下载进度更新的回调方法
    fun onProgress(downloadInfo: DownloadInfo?)
}
