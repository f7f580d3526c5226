/*
 * Holds one process-wide record of the last download's parameters and a downloading flag, which
 * callers set and clear around downloads.
 */
package com.draletro.beauty.mc.preview.panel.module

/**
 * 资源下载参数记录
 */
object DownloadParamsCache {

    private var lastDownloadParams: DownloadParams? = null

    private var downloading = false

    fun setLastDownloadParams(params: DownloadParams) {
        lastDownloadParams = params
    }

    /**
     * False when nothing is stored; compares only resourceId, not type, along with the flag.
     */
    fun isSameDownload(downloading: Boolean, params: DownloadParams): Boolean {
        return this.downloading == downloading && lastDownloadParams?.resourceId == params.resourceId
    }

    fun clearLastDownloadParams() {
        lastDownloadParams = null
    }

    fun setDownloading(downloading: Boolean) {
        this.downloading = downloading
    }

    data class DownloadParams(val resourceId: Long, private val type: Int)
}
