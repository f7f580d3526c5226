package com.lemon.music.db

import com.draletro.beauty.audio.importmuisc.download.DownloadSong

interface DownloadSongDao {
    fun getAll(): List<DownloadSong>

    fun insert(music: DownloadSong): Long

    fun deleteById(id: Long)

    /**
     * Returns null when no download matches id.
     */
    fun getById(id: Long): DownloadSong?
}
