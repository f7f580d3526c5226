package com.draletro.beauty.gallery.ui

import android.app.Application
import com.draletro.beauty.gallery.model.FolderModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FolderAdapterTest {

    private fun album(name: String, count: Int, modified: Long) = FolderModel.AlbumInfo(name, count).apply {
        setLatestItem(FolderModel.MediaItem.create(1, modified, "/sdcard/$name/$modified.jpg", null, 0).apply {
            modifiedTime = modified
        })
    }

    @Test
    fun allMediaRowLeadsTheListWithTheNewestCover() {
        val adapter = FolderAdapter(RuntimeEnvironment.getApplication(), 1)
        val camera = album("Camera", 3, 100)
        val screenshots = album("Screenshots", 2, 300)
        val downloads = album("Download", 4, 200)
        adapter.setFolders(arrayListOf(camera, screenshots, downloads))

        assertEquals(4, adapter.count)
        assertSame(screenshots.detail, adapter.getFolderItem(0).detail)
        assertSame(camera, adapter.getFolderItem(1))
        assertNull(adapter.getFolderItem(4))

        adapter.setSelectedFolder("Download")
        assertEquals(3, adapter.selectedPosition)
        adapter.setSelectedFolder(null)
        assertEquals(0, adapter.selectedPosition)
    }
}
