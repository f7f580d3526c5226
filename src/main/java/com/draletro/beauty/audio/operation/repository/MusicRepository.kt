/*
 * Supplies the recently selected music as observable LiveData.
 */
package com.draletro.beauty.audio.operation.repository

import androidx.lifecycle.LiveData
import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic

interface MusicRepository {

    fun loadRecentMusic(): LiveData<List<SelectedMusic>>
}
