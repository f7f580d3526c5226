package com.lemon.music.db

import com.draletro.beauty.audio.importmuisc.download.DownloadSong

interface DownloadSongDao {
    fun getDownloads(): List<DownloadSong>

    fun addDownload(song: DownloadSong): Long

    fun removeDownload(songId: Long)

    /**
     * Returns null when no download matches songId.
     */
    fun getDownload(songId: Long): DownloadSong?
}
