/*
 * Implements Downloader2 by funnelling every overload into the seven-argument download, which
 * validates its inputs and starts the transfer through DownloadSdk. The shorter overloads fill in
 * defaults: a full path is split into directory and name, md5 becomes null, headers become an
 * empty map, and resumable becomes false. DownloadSdk results reach the caller's listener through
 * an adapter. The release method cancels a transfer through the same SDK.
 */
package com.lemon.faceu.common.download2

import com.lm.components.downloader.DownloadCallback
import com.lm.components.downloader.DownloadSdk
import com.lm.components.log.Logger
import com.ss.android.socialbase.downloader.model.DownloadInfo
import java.io.File

class FileDownloader : Downloader2 {

    override fun download(
        url: String?,
        filePath: String?,
        listener: DownloadListener2?
    ) {
        // Invalid input is reported synchronously with an empty string instead of the url.
        if (url.isNullOrEmpty() || filePath.isNullOrEmpty()) {
            listener?.onDownloadFailed("")
            return
        }
        val file = File(filePath)
        val fileName = file.name
        // A bare name such as "a.zip" has no parent, so the directory is null and the later check
        // reports failure.
        val fileDirPath = file.parent
        download(url, fileDirPath, fileName, null, listener)
    }

    override fun download(
        url: String?,
        filePath: String?,
        filename: String,
        md5: String?,
        listener: DownloadListener2?
    ) {
        // A fresh header map is created for each call.
        download(url, filePath, filename, md5, mutableMapOf(), listener)
    }

    fun download(
        url: String?,
        filePath: String?,
        fileName: String?,
        md5: String?,
        extraHeader: MutableMap<String, String>,
        listener: DownloadListener2?
    ) {
        download(url, filePath, fileName, md5, extraHeader, false, listener)
    }

    override fun download(
        url: String?,
        filePath: String?,
        fileName: String?,
        md5: String?,
        extraHeader: MutableMap<String, String>,
        resumable: Boolean,
        listener: DownloadListener2?
    ) {
        if (url.isNullOrEmpty() || filePath.isNullOrEmpty() || fileName.isNullOrEmpty()) {
            listener?.onDownloadFailed("")
            return
        }
        // The adapter keeps the requested url for listeners that are not extended.
        DownloadSdk.instance.startDownload(url, filePath, fileName, md5, resumable, extraHeader, DownloadCallbackAdapter(listener, url))
    }

    override fun release(url: String?, filePath: String?, deleteFile: Boolean) {
        // If either argument is null, nothing is cancelled and nothing is reported.
        if (url != null && filePath != null) {
            DownloadSdk.instance.cancelDownload(url, filePath, deleteFile)
        }
    }

    /**
     * Converts Downloader callbacks into DownloadListener2 calls; listeners that implement
     * ExtendedDownloadCallback receive extra stats such as duration, size, response code and message.
     */
    private class DownloadCallbackAdapter(
        private val listener: DownloadListener2?,
        private val url: String
    ) : DownloadCallback {

        /**
         * A null DownloadInfo ends the callback without notifying the listener.
         */
        override fun onSuccess(downloadInfo: DownloadInfo?) {
            if (downloadInfo == null) {
                return
            }
            Logger.d("WspDownloader", "download success downloadInfo = $downloadInfo")
            // Because listener is a val, it is smart-cast here, and extended listeners receive the
            // url from downloadInfo rather than the requested one.
            if (listener is ExtendedDownloadCallback) {
                val res = mutableMapOf<String, String>()
                res["duration"] = downloadInfo.downloadTime.toString()
                res["response_size"] = downloadInfo.totalBytes.toString()
                res["response_code"] = downloadInfo.httpStatusCode.toString()
                // The HTTP status message is stored under the "exception" key, and it is empty
                // when absent.
                res["exception"] = downloadInfo.httpStatusMessage ?: ""
                listener.onDownloadSuccess(downloadInfo.url, downloadInfo.targetFilePath, downloadInfo.httpStatusCode, res)
            } else {
                listener?.onDownloadSuccess(url, downloadInfo.targetFilePath)
            }
        }

        override fun onFailed(downloadInfo: DownloadInfo?, e: Exception?) {
            if (downloadInfo == null) {
                return
            }
            // The exception is only logged and is never passed to the listener.
            Logger.d("WspDownloader", "download fail downloadInfo = $downloadInfo， e = ${e?.message}")
            if (listener is ExtendedDownloadCallback) {
                val res = mutableMapOf<String, String>()
                res["duration"] = downloadInfo.downloadTime.toString()
                res["response_size"] = downloadInfo.totalBytes.toString()
                res["response_code"] = downloadInfo.httpStatusCode.toString()
                res["exception"] = downloadInfo.httpStatusMessage ?: ""
                listener.onDownloadFailed(downloadInfo.url, downloadInfo.httpStatusCode, res)
            } else {
                listener?.onDownloadFailed(downloadInfo.url)
            }
        }

        override fun onProgress(downloadInfo: DownloadInfo?) {
            if (downloadInfo == null) {
                return
            }
            // Multiplying by 1.0f converts the SDK's progress value to Float without rescaling it.
            listener?.onProgress(downloadInfo.downloadProcess * 1.0f)
        }
    }

    companion object
}
