package com.draletro.beauty.audio.importmusic

import android.Manifest
import android.database.MatrixCursor
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.corecamera.ui.view.MusicBtnView
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import org.robolectric.shadows.ShadowLooper
import java.io.File
import com.draletro.beauty.gallery.ui.GalleryEntryUI
import com.draletro.beauty.event.VideoSelectEvent
import com.draletro.beauty.event.base.EventBus

/** Job 30: the camera page's music button opens the import panel, whose local tab lists the songs on the device. */
@RunWith(StartRunner::class)
class MusicImportStartTest {

    private val app = StartFlow.application()

    private fun fragments(list: List<Fragment>): List<Fragment> =
        list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            if (check()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun musicButtonListsTheLocalSongsAndUsingOneSetsItOnTheCamera() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val dir = File(app.filesDir, "Music").apply { mkdirs() }
        // Two songs, and a text file the scan skips for its suffix.
        val rows = listOf(Triple(11L, "Morning.mp3", 30_000L), Triple(12L, "Evening.wav", 45_000L), Triple(13L, "lyrics.txt", 20_000L))
        serveSongs(dir, rows)

        val activity = StartFlow.launch {} as FragmentActivity
        assertTrue(StartFlow.cameraPageShown(activity))
        activity.findViewById<MusicBtnView>(R.id.btn_music).performClickEffect()

        var panel: View? = null
        waitFor {
            panel = fragments(activity.supportFragmentManager.fragments).filterIsInstance<MusicImportFragment>().firstOrNull()?.view
            panel != null
        }
        // The local tab shows the device's songs.
        panel!!.findViewById<View>(R.id.table_local_music).performClick()
        var list: RecyclerView? = null
        waitFor {
            list = panel!!.findViewById<View>(R.id.vgMusicLocal)?.findViewById(R.id.rvLocalMusic)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        val items = rows(list!!)
        assertEquals(listOf("Morning.mp3", "Evening.wav"), items.map { it.findViewById<TextView>(R.id.song_item_text_title).text.toString() })

        items[1].findViewById<View>(R.id.song_item_use_button).performClick()
        val name = activity.findViewById<TextView>(R.id.tv_main_music_name)
        waitFor { name.text.isNotEmpty() }
        assertEquals("Evening.wav", name.text.toString())

        // The extract tab: its button opens the album for a video; a video picked there (as the
        // album's thumb page hands it on) has its sound extracted into the tab's list.
        panel!!.findViewById<View>(R.id.table_pick_music).performClick()
        while (shadowOf(app).nextStartedActivity != null) Unit
        panel!!.findViewById<View>(R.id.btnExtractMusic).performClick()
        val album = shadowOf(app).nextStartedActivity
        assertEquals(GalleryEntryUI::class.java.name, album.component!!.className)
        assertEquals(3, album.getIntExtra("query_biz_type", 0))
        val video = File(app.filesDir, "clip.mp4").apply { writeBytes(ByteArray(8192) { (it % 251).toByte() }) }
        EventBus.getInstance().post(VideoSelectEvent(video.path, 8_000L))
        val extracted = panel!!.findViewById<RecyclerView>(R.id.rvExtra)
        waitFor { (extracted.adapter?.itemCount ?: 0) > 0 }
        val extractedRows = rows(extracted)
        assertEquals(1, extractedRows.size)
        assertTrue(extractedRows[0].findViewById<TextView>(R.id.song_item_text_title).text.isNotEmpty())
    }

    private fun rows(list: RecyclerView): List<View> {
        val adapter = list.adapter!!
        return (0 until adapter.itemCount).map { pos ->
            adapter.createViewHolder(list, adapter.getItemViewType(pos)).also { adapter.bindViewHolder(it, pos) }.itemView
        }
    }

    /** The device's media store, holding the songs made for the run. */
    class SongsProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? =
            songs.takeIf { uri == MediaStore.Audio.Media.EXTERNAL_CONTENT_URI }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    companion object {
        var songs: Cursor? = null

        /** The songs (id, file name, duration) written in [dir] and served as the media store's; answers their files. */
        fun serveSongs(dir: File, rows: List<Triple<Long, String, Long>>): List<File> {
            val cursor = MatrixCursor(arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.ARTIST))
            val files = rows.map { (id, name, duration) ->
                File(dir, name).apply { writeBytes(ByteArray(4096) { (it * id).toByte() }) }
                    .also { cursor.addRow(arrayOf<Any>(id, duration, it.path, it.length(), name, "Artist $id")) }
            }
            songs = cursor
            Robolectric.setupContentProvider(SongsProvider::class.java, MediaStore.AUTHORITY)
            return files
        }
    }
}
