/*
 * Adapts the gallery task helper into a MediaSource of albums published through LiveData. load
 * sets the size limits and registers the callback before requesting albums, so the first result
 * reaches the callback. refresh only re-requests, so it depends on an earlier load, and
 * unregisterListener removes the callback.
 */
package com.lorsavia.lite.creator.publish.cover.a

import androidx.lifecycle.MutableLiveData
import com.draletro.beauty.gallery.model.FolderModel
import com.draletro.beauty.gallery.model.GalleryEnvironment
import com.draletro.beauty.gallery.model.MediaDataSource

class GalleryMediaSource(private var maxWidth: Int, private var maxHeight: Int): MediaSource<FolderModel.AlbumInfo> {

    private val itemsLiveData = MutableLiveData<ArrayList<FolderModel.AlbumInfo>>()

    private val items = arrayListOf<FolderModel.AlbumInfo>()

    private val listener = object : MediaDataSource.AlbumsCallback {
        override fun onAlbumsLoaded(albums: ArrayList<FolderModel.AlbumInfo>?) {
            // The list is replaced, not appended; a null album list posts an empty list, and the
            // same ArrayList instance is posted each time.
            items.clear()
            albums?.let {
                items.addAll(it)
            }
            itemsLiveData.postValue(items)
        }
    }

    fun load() {
        GalleryEnvironment.getTaskHelper().setMaxSize(maxWidth, maxHeight)
        GalleryEnvironment.getTaskHelper().registerCallback(listener)
        GalleryEnvironment.getTaskHelper().loadAlbums()
    }

    override fun getItemsLiveData(): MutableLiveData<ArrayList<FolderModel.AlbumInfo>> {
        return itemsLiveData
    }

    override fun refresh() {
        GalleryEnvironment.getTaskHelper().loadAlbums()
    }

    override fun unregisterListener() {
        GalleryEnvironment.getTaskHelper().unregisterCallback(listener)
    }

}
