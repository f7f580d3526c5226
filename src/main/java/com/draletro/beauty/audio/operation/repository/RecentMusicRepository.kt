/*
 * Serves recent music straight from the LVDatabase singleton's selected-music DAO.
 */
package com.draletro.beauty.audio.operation.repository

import androidx.lifecycle.LiveData
import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic
import com.draletro.beauty.audio.utils.LVDatabase

class RecentMusicRepository : MusicRepository {

    /**
     * Each call asks the DAO for its latest-entries LiveData again.
     */
    override fun loadRecentMusic(): LiveData<List<SelectedMusic>> {
        return LVDatabase.getInstance().selectedMusicDao().getLatestLiveData()
    }

    companion object {
        val recentMusicList = ArrayList<SelectedMusic> ()
    }
}
