/*
 * Declares the download operations: starting a download from a URL with acceptance and
 * cancellation callbacks, cancelling one by id, and exposing current state.
 */
package com.draletro.beauty.audio.importmuisc.download

interface MusicDownloadController {
    fun downloadSong(
            originalUrl: String,
            accept: (String) -> Boolean,
            isCancelled: () -> Boolean
    ): Pair<Int, Long>

    fun cancelDownload(id: Long)

    val isDownloading: Boolean

    val downloadSongs: MutableList<DownloadSong>
}
