/*
 * Creates the recent-music ViewModel with a SavedStateHandle, using a RecentMusicRepository as its
 * data source.
 */
package com.draletro.beauty.audio.operation

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.draletro.beauty.audio.operation.repository.RecentMusicRepository

class RecentMusicListViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * Ignores key and modelClass and always returns a RecentMusicListViewModel cast to T.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = RecentMusicListViewModel(RecentMusicRepository(), handle) as T
}
