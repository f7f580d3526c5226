/*
 * Declares listing, inserting and id-based deletion of ExtractMusic records; insert returns a
 * Long.
 */
package com.lemon.music.db

import com.draletro.beauty.audio.importmuisc.download.ExtractMusic

interface ExtractMusicDao {
    fun getAll(): List<ExtractMusic>
    fun insert(music: ExtractMusic): Long
    fun deleteById(id: Long)
}
