package com.draletro.beauty.audio.utils

import androidx.lifecycle.LiveData
import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic

/**
 * The music picked for videos, newest first ([SelectedMusicDao_Impl] runs the queries).
 */
interface LocalMusicDao {

    /** Inserts or replaces the row; an id of 0 gets a fresh one, which is returned. */
    fun insert(selectedMusic: SelectedMusic): Long

    fun deleteById(id: Long)

    fun getAll(): List<SelectedMusic>

    /** The 15 most recently picked, refreshed on every change. */
    fun getLatestLiveData(): LiveData<List<SelectedMusic>>

    fun findById(id: Long): SelectedMusic?
}
