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
import android.media.MediaMetadataRetriever
import android.widget.EditText
import com.draletro.beauty.audio.utils.LVDatabase
import com.draletro.beauty.start.TestServers
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import servers.crawl.CrawlServer

/**
 * The camera page's music button opens the import panel, whose local tab lists the songs on the device,
 * whose extract tab takes a video's sound and whose link tab downloads a pasted link's song from the link service
 * (its replacement, servers.crawl.CrawlServer, with the data in servers/crawl).
 */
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

        // The link tab: a pasted link the link service does not know is "Parsing failed" and adds
        // nothing, nor does a known one whose song is 1 s long (the import takes 3 s to 5 min), which
        // is refused with words about its length; a known one downloads its song (the service's
        // media file) into the tab's list.
        panel!!.findViewById<View>(R.id.table_link_download).performClick()
        val linkView = panel!!.findViewById<View>(R.id.music_download_content_view)
        val media = TestServers.resource("$CRAWL/media/sunrise.wav")
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("${crawl.url()}/media/sunrise.wav", emptyMap()),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "3200")
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("${crawl.url()}/media/chime.wav", emptyMap()),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")
        fun paste(link: String) {
            linkView.findViewById<EditText>(R.id.et_music_link).setText(link)
            linkView.findViewById<View>(R.id.iv_download_music).performClick()
        }
        ShadowToast.reset()
        paste("https://music.example.com/share/unknown")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(listOf("https://music.example.com/share/unknown"), crawl.requests().map { it.optString("url") })
        assertEquals(app.getString(R.string.parsing_failed), ShadowToast.getTextOfLatestToast())
        assertTrue(LVDatabase.getInstance().getEffectDao().getAll().isEmpty())

        ShadowToast.reset()
        paste("https://music.example.com/share/chime")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("https://music.example.com/share/chime", crawl.requests().last().optString("url"))
        assertEquals("This song must be 3 seconds to 5 minutes long", ShadowToast.getTextOfLatestToast())
        assertTrue(LVDatabase.getInstance().getEffectDao().getAll().isEmpty())

        paste("https://music.example.com/share/sunrise")
        var downloads: RecyclerView? = null
        waitFor {
            downloads = StartFlow.views(linkView).filterIsInstance<RecyclerView>().firstOrNull()
            (downloads?.adapter?.itemCount ?: 0) > 0
        }
        val song = LVDatabase.getInstance().getEffectDao().getAll().single()
        assertEquals(media.length(), File(song.filePath).length())
        val downloadRows = rows(downloads!!)
        assertEquals(listOf("Sunrise"), downloadRows.map { it.findViewById<TextView>(R.id.song_item_text_title).text.toString() })
        downloadRows[0].findViewById<View>(R.id.song_item_use_button).performClick()
        waitFor { name.text.toString() == "Sunrise" }
        assertEquals("Sunrise", name.text.toString())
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
        private const val CRAWL = "/com/draletro/beauty/audio/importmusic/servers/crawl"
        var songs: Cursor? = null
        private lateinit var crawl: CrawlServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            crawl = TestServers.crawl(TestServers.resource(CRAWL))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = TestServers.stopAll()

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
