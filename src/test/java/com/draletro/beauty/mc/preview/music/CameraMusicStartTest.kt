package com.draletro.beauty.mc.preview.music

import android.Manifest
import android.media.MediaPlayer
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.corecamera.ui.view.MusicBtnView
import com.draletro.beauty.audio.importmusic.MusicImportFragment
import com.draletro.beauty.audio.importmusic.MusicImportStartTest
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Of the two songs listed under the camera page's music button, the one chosen plays
 * while the shutter is held to record (the video engine stand-in plays the recording's song), and
 * stops with the recording.
 */
@RunWith(StartRunner::class)
class CameraMusicStartTest {

    private val app = StartFlow.application()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitFor(check: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            idle(50)
            if (check()) return true
            Thread.sleep(20)
        }
        return check()
    }

    private fun fragments(list: List<Fragment>): List<Fragment> =
        list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    @Test
    fun chosenSongPlaysWhileRecording() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val dir = File(app.filesDir, "Music").apply { mkdirs() }
        val rows = listOf(Triple(21L, "Sunrise.mp3", 30_000L), Triple(22L, "Night.mp3", 40_000L))
        MusicImportStartTest.serveSongs(dir, rows).zip(rows).forEach { (file, row) ->
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(row.third.toInt(), 0))
        }
        val players = CopyOnWriteArrayList<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }

        val activity = StartFlow.launch {} as FragmentActivity
        StartFlow.cameraOn(activity)
        activity.findViewById<MusicBtnView>(R.id.btn_music).performClickEffect()
        var panel: View? = null
        waitFor {
            panel = fragments(activity.supportFragmentManager.fragments).filterIsInstance<MusicImportFragment>().firstOrNull()?.view
            panel != null
        }
        panel!!.findViewById<View>(R.id.table_local_music).performClick()
        var list: RecyclerView? = null
        waitFor {
            list = panel!!.findViewById<View>(R.id.vgMusicLocal)?.findViewById(R.id.rvLocalMusic)
            (list?.adapter?.itemCount ?: 0) > 1
        }
        val adapter = list!!.adapter!!
        val holder = adapter.createViewHolder(list!!, adapter.getItemViewType(1)).also { adapter.bindViewHolder(it, 1) }
        holder.itemView.findViewById<View>(R.id.song_item_use_button).performClick()
        val name = activity.findViewById<TextView>(R.id.tv_main_music_name)
        waitFor { name.text.isNotEmpty() }
        assertEquals("Night.mp3", name.text.toString())
        val song = File(dir, "Night.mp3").path

        fun songPlayer() = players.firstOrNull { shadowOf(it).dataSource == DataSource.toDataSource(song) }

        idle(1000)
        val shutter = activity.findViewById<View>(R.id.btn_shutter)
        StartFlow.touch(shutter, MotionEvent.ACTION_DOWN)
        idle(2500)
        val player = songPlayer()
        assertNotNull("the chosen song was not opened for the recording", player)
        assertTrue("the chosen song does not play while recording", player!!.isPlaying)
        StartFlow.touch(shutter, MotionEvent.ACTION_UP)
        assertTrue("the song plays on after the recording", waitFor { !player.isPlaying })
        assertFalse(players.any { it !== player && it.isPlaying })
    }
}
