package com.draletro.beauty.mc.preview.music.control

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic
import com.draletro.beauty.audio.operation.ui.OperationPanel
import com.lemon.faceu.common.utils.metadata.Scene
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MusicImportControllerTest {

    private class FakePlayer(private val cancels: Boolean) : MusicPlayer {
        var cancelled = 0
        override fun addTrack(music: SelectedMusic, shouldPlay: Boolean) {}
        override fun setMusicVolume(volume: Float) {}
        override fun setVideoVolume(volume: Float) {}
        override fun hasTrack() = false
        override fun clearTrack() {}
        override fun isVideoVolumeAdjusted() = false
        override fun cancelSelection() { cancelled++ }
        override fun getSelectedMusic(): SelectedMusic? = null
        override fun hasSelectedMusic() = false
        override fun resetMusic() {}
        override fun cancelIfSelected(musicId: Long) = cancels
        override fun setMuted(muted: Boolean) {}
        override fun setVideoVolumeAdjusted(adjusted: Boolean) {}
        override fun pause() {}
        override fun play() {}
        override fun setOnFinishListener(listener: (() -> Unit)?) {}
    }

    private class FakePanel : OperationPanel {
        var resets = 0
        override fun onAddMusic() { resets++ }
        override fun onMusicClicked(music: SelectedMusic, position: Int) {}
    }

    @Test
    fun deletedTrackResetsThePanelOnlyWhenThePlayerCancelsItAndAnImportStartCancelsTheSelection() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = MusicImportController(Scene.MAIN_CAMERA, View(activity), activity.supportFragmentManager)
        val panel = FakePanel()
        controller.operationPanel = panel
        controller.editorTool = FakePlayer(cancels = false)
        val listener = controller.createMusicImportFragment().listener!!

        listener.onMusicDeleted(5L)
        assertEquals(0, panel.resets)

        val player = FakePlayer(cancels = true)
        controller.editorTool = player
        listener.onMusicDeleted(5L)
        assertEquals(1, panel.resets)

        listener.onImportStarted()
        assertEquals(1, player.cancelled)
        assertEquals(2, panel.resets)
    }
}
