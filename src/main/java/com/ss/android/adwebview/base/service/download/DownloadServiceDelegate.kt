/*
 * Singleton DownloadService that forwards every call, with its arguments unchanged, to the service
 * returned by AdWebViewBaseGlobalInfo.getDownloadService(). When that lookup yields null, each
 * call does nothing, createTask returns null and handleUrl returns false. Callers therefore never
 * need a null check of their own.
 */
package com.ss.android.adwebview.base.service.download

import android.content.Context
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo
import com.ss.android.adwebview.base.service.download.model.DownloadEventConfig
import com.ss.android.adwebview.base.service.download.model.DownloadRequestConfig
import org.json.JSONObject

object DownloadServiceDelegate:DownloadService {

    override fun createTask(
        taskId: Long,
        url: String?,
        path: String?,
        config: DownloadRequestConfig?,
        extra: JSONObject?
    ): DownloadService.DownloadTask? {
        // Null here means either that no service is available or that the service made no task,
        // and callers cannot tell which.
        return AdWebViewBaseGlobalInfo.getDownloadService()?.createTask(taskId,url,path,config,extra)
    }

    override fun startDownload(
        tag: Any?,
        context: Context?,
        downloadUrl: String,
        userAgent: String,
        mimetype: String,
        contentDisposition: String?,
        fileName: String?,
        force: Boolean,
        listener: DownloadListener2?
    ) {

        // The service is looked up again on each call and never cached, so a service set later is
        // used from the next call on.
        AdWebViewBaseGlobalInfo.getDownloadService()?.startDownload(tag,context, downloadUrl, userAgent, mimetype, contentDisposition, fileName, force, listener)

    }

    override fun registerListener(tag: Any?, listener: DownloadListener2?) {
        AdWebViewBaseGlobalInfo.getDownloadService()?.registerListener(tag,listener)
    }

    override fun handleUrl(
        url: String,
        taskId: Long,
        userAgent: String?,
        mimetype: String?,
        config: DownloadEventConfig?
    ): Boolean {
        // The elvis operator turns a missing service into false, the same result as a url the
        // service does not handle.
        return AdWebViewBaseGlobalInfo.getDownloadService()?.handleUrl(url,taskId,userAgent,mimetype,config)?:false
    }

    override fun pause(tag: Any?) {
        AdWebViewBaseGlobalInfo.getDownloadService()?.pause(tag)
    }

    override fun resume(tag: Any?) {
        AdWebViewBaseGlobalInfo.getDownloadService()?.resume(tag)
    }

    override fun cancel(tag: String?) {
        AdWebViewBaseGlobalInfo.getDownloadService()?.cancel(tag)
    }

    override fun setHeader(name: String?, value: String?) {
        AdWebViewBaseGlobalInfo.getDownloadService()?.setHeader(name,value)
    }

}
