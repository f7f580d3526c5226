package com.lemon.music.db

import com.draletro.beauty.audio.importmuisc.download.ExtractMusic

/**
 * Storage contract for extracted songs, which are removed by a Long id.
 */
interface ExtractMusicDao {
    fun getSongs(): List<ExtractMusic>
    fun addSong(song: ExtractMusic): Long
    fun removeSong(songId: Long)
}
