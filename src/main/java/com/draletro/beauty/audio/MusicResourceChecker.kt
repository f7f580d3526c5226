/*
 * Reports whether a music id has a row, via the selected-music DAO's findById.
 */
package com.draletro.beauty.audio

import com.draletro.beauty.audio.utils.LVDatabase

object MusicResourceChecker {

    fun hasMusic(musicId: Long): Boolean {
        val musicDao = LVDatabase.getInstance().selectedMusicDao()
        val musicExist = musicDao.findById(musicId) != null
        return musicExist
    }
}
