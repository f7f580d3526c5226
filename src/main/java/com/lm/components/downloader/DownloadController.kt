/*
 * Builds and starts download tasks through the Downloader library and forwards that library's
 * listener events to a caller's DownloadCallback. startDownload configures a task from its
 * arguments plus state held by DownloadSdk.instance (context, settings repo, logger, monitor
 * callback), registers one CallbackListener as the main-thread or sub-thread listener, then calls
 * download() and returns its Int. cancelDownload finds the task again by url and savePath, not by
 * that Int. DownloadSdk.initialize has to run first, or the context and settings repo read here
 * are null.
 */
package com.lm.components.downloader

import com.ss.android.socialbase.downloader.depend.AbsDownloadListener
import com.ss.android.socialbase.downloader.downloader.Downloader
import com.ss.android.socialbase.downloader.model.DownloadInfo
import com.ss.android.socialbase.downloader.model.DownloadTask
import com.ss.android.socialbase.downloader.model.HttpHeader
import com.ss.android.socialbase.downloader.exception.BaseException

internal class DownloadController {

    /**
     * 辅助类，用来监听下载回调
     */
    class CallbackListener(private val callBack: DownloadCallback) :
        AbsDownloadListener() {
        override fun onSuccessed(info: DownloadInfo?) {
            super.onSuccessed(info)
            callBack?.onSuccess(info)
        }

        /**
         * The library's BaseException is passed on unchanged as the Exception argument of
         * DownloadCallback.onFailed, after the base implementation has run.
         */
        override fun onFailed(info: DownloadInfo?, exception: BaseException?) {
            super.onFailed(info, exception)
            callBack?.onFailed(info, exception)
        }

        override fun onProgress(info: DownloadInfo?) {
            super.onProgress(info)
            callBack?.onProgress(info)
        }
    }

    /**
     * 读取是否自动移除回调的配置
     */
    private fun readAutoRemoveFlag(url: String): Boolean? {
        // The flag comes from the Keva repo opened in DownloadSdk.initialize, defaulting to false;
        // if that repo is null the whole result is null, which startDownload turns into false.
        val boolean = DownloadSdk.instance.getSettingsRepo()?.getBoolean(
            "auto_remove_callback", false
        )
        DownloadSdk.instance.getLogger()?.logMessage(
            DownloadSdk.instance.getTag(),
            "startTask url = $url，auto_remove_callback = $boolean"
        )
        return boolean
    }

    private fun addListener(mainThread: Boolean, task: DownloadTask, callBack: DownloadCallback) {
        if (mainThread) {
            // A new CallbackListener wraps callBack on every call, and exactly one of the two
            // listener slots is set per task.
            task.mainThreadListener(CallbackListener(callBack))
        } else {
            task.subThreadListener(CallbackListener(callBack))
        }
    }

    // 将Map转换为请求头列表
    private fun toHeaderList(map: Map<String, String>): List<HttpHeader> {
        val headers = mutableListOf<HttpHeader>()
        // Each map entry becomes one header in the map's iteration order, so an empty map gives an
        // empty header list.
        for ((key, value) in map) {
            headers.add(HttpHeader(key, value))
        }
        return headers
    }

    /**
     * 开始下载
     */
    fun startDownload(
        url: String,
        savePath: String,
        fileName: String,
        md5: String?,
        mainThread: Boolean,
        extraHeaders: Map<String, String>,
        callBack: DownloadCallback
    ): Int {
        // getContext() is null if DownloadSdk.initialize was never called, and it is handed to
        // Downloader.with as it is.
        val downloadTask = Downloader.with(DownloadSdk.instance.getContext())
            .url(url)
            .savePath(savePath)
            .name(fileName)
            .md5(md5)
            .autoRemoveCallback(
                readAutoRemoveFlag(url) ?: false
            )
            .monitorDepend(
                DownloadSdk.instance.getMonitorDepend()
            )
            .autoResumed(true) // 默认开启断点续传
            .extraHeaders(toHeaderList(extraHeaders))
        addListener(mainThread, downloadTask, callBack)
        return downloadTask.download()
    }


    /**
     * 取消下载
     */
    fun cancelDownload(url: String, savePath: String, deleteFile: Boolean) {
        // The id is derived from url and savePath, so a cancel reaches a task only when it passes
        // the same pair that startDownload was given.
        val downloadId = Downloader.getInstance(DownloadSdk.instance.getContext())
            .getDownloadId(url, savePath)
        Downloader.getInstance(DownloadSdk.instance.getContext())
            .cancel(downloadId, deleteFile)
    }

}
