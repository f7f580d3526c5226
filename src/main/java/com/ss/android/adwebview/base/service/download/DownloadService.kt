/*
 * Contract for download work, keyed in two ways. Creating a task and handling a url use a numeric
 * task id. Starting a download, registering a listener, pausing, resuming and cancelling use a
 * caller-chosen tag.
 */
package com.ss.android.adwebview.base.service.download

import android.content.Context
import com.ss.android.adwebview.base.service.download.model.DownloadEventConfig
import com.ss.android.adwebview.base.service.download.model.DownloadRequestConfig
import org.json.JSONObject

interface DownloadService {
    fun createTask(
        taskId: Long,
        url: String?,
        path: String?,
        config: DownloadRequestConfig?,
        extra:JSONObject?
    ): DownloadTask?


    fun startDownload(
        tag: Any?,
        context: Context?,
        downloadUrl: String,
        userAgent: String,
        mimetype: String,
        contentDisposition: String?,
        fileName: String?,
        force: Boolean,
        listener: DownloadListener2?
    )

    fun registerListener(tag: Any?, listener: DownloadListener2?)


    /**
     * Takes a task id and an optional event config, but no tag, unlike the start and control
     * calls.
     */
    fun handleUrl(
        url: String,
        taskId: Long,
        userAgent: String?,
        mimetype: String?,
        config: DownloadEventConfig?
    ):Boolean


    fun pause(tag: Any?)

    fun resume(tag: Any?)

    fun cancel(tag: String?)

    fun setHeader(name:String?,value:String?)



    /**
     * Handle for a created task that exposes only its numeric id.
     */
    interface DownloadTask {
        val taskId:Long
    }

}
