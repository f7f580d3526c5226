/*
 * Exposes the recently selected music as LiveData taken from the repository it is given.
 */
package com.draletro.beauty.audio.operation

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic
import com.draletro.beauty.audio.operation.repository.MusicRepository

class RecentMusicListViewModel(
    repository: MusicRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Fetched once when the ViewModel is built, so every observer shares this one LiveData.
     */
    private val recentMusic: LiveData<List<SelectedMusic>> = repository.loadRecentMusic()

    fun getRecentMusicList(): LiveData<List<SelectedMusic>> = recentMusic
}
