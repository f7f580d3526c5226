/*
 * Bundles a download's source url, target save path and listener.
 */
package com.lemon.faceu.common.download

internal data class DownloadInfo(
    private val url: String,
    val savePath: String,
    val listener: DownloadListener
)
