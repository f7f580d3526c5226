/*
 * Download callbacks with empty defaults, so implementers override only the events they need.
 */
package com.lemon.faceu.common.download

interface DownloadListener {
    // 下载进度,当前进度 和 总进度
    fun onProgress(current: Long, total: Long) {
    }

    // 下载分段进度
    fun onSegmentProgress(segmentCurrent: Long, segmentTotal: Long) {
    }

    // 下载出错
    fun onError(e: RouteException) {
    }
}
