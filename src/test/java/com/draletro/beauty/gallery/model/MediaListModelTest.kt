package com.draletro.beauty.gallery.model

import org.junit.Assert.assertEquals
import org.junit.Test

class MediaListModelTest {

    private fun item(id: Long, path: String, dateAdded: Long) =
        FolderModel.MediaItem.create(1, id, path, null, 0).also { it.dateAdded = dateAdded }

    @Test
    fun mergedMediaDropsRemoteCopiesOfLocalFilesAndListsNewestFirst() {
        val local = arrayListOf(item(1, "/dcim/a.jpg", 1000), item(2, "/dcim/b.jpg", 3000))
        val remote = arrayListOf(item(7, "/dcim/a.jpg", 1000), item(8, "/app/c.jpg", 2000))

        val merged = MediaListModel(1).mergeMedia(local, remote)

        assertEquals(listOf("/dcim/b.jpg", "/app/c.jpg", "/dcim/a.jpg"), merged.map { it.path })
        assertEquals(1L, merged.last().id)
    }
}
