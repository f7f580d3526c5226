/*
 * Wraps a MusicImportFragment in a BasePanel and relays its import callbacks to the music player,
 * an optional OperationPanel and per-scene selection metadata. createFragment builds the fragment,
 * attaches the listener and, when the player already has a selected music, passes it as a
 * serializable argument. Callers assign operationView and onFinished; both may stay null, and
 * every use of them is null-safe.
 */
package com.lorsavia.lite.creator.publish.a

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic
import com.draletro.beauty.audio.importmusic.MusicImportFragment
import com.draletro.beauty.audio.operation.ui.OperationPanel
import com.lemon.faceu.common.utils.metadata.MetaDataUtil
import com.lemon.faceu.common.utils.metadata.Scene
import java.io.Serializable

class MusicImportPanel(val scene: Scene, containerView: View, manager: FragmentManager) : BasePanel(containerView, manager) {

    var onFinished: (() -> Unit)? = null

    private val listener = object : MusicImportFragment.ImportListener {
        override fun onViewDestroyed() {
        }

        // onFinished fires on every state change, but the operation view is closed only when both
        // flags are true.
        override fun onPanelStateChanged(isOnVideoPrepareState: Boolean, isOnVideoRecordState: Boolean) {
            onFinished?.invoke()
            if (isOnVideoPrepareState && isOnVideoRecordState) {
                operationView?.onClose()
            }
        }

        override fun onImportStarted() {
            getMusicPlayer()?.pause()
            FrameSize.setMusicImported(true)
            operationView?.onAddMusic()
            MetaDataUtil.removeSelectedMusic(scene)
        }

        override fun onMusicSelected(music: SelectedMusic, range: Int) {
            getMusicPlayer()?.selectMusic(music)
            operationView?.onMusicClicked(music, range)
            // Only a range of exactly 3 stores the music id for this scene; any other range leaves
            // the stored metadata unchanged.
            if (range == 3) {
                MetaDataUtil.putSelectedMusic(scene, music.id.toString())
            }
        }

        override fun onMusicDeleted(musicId: Long) {
            // The operation view refreshes only when the player reports the deletion succeeded; a
            // null player counts as not deleted.
            if (getMusicPlayer()?.deleteMusic(musicId) == true) {
                operationView?.onAddMusic()
            }
        }
    }

    var operationView: OperationPanel? = null

    override fun hide() {
        super.hide()
        getMusicPlayer()?.play()
        // only the base panel is torn down here; operationView is kept
        super.destroy()
    }

    /**
     * Clears operationView after the base teardown so the panel stops referencing it.
     */
    override fun destroy() {
        super.destroy()
        operationView = null
    }

    fun createMusicImportFragment(): MusicImportFragment {
        val fragment = MusicImportFragment(scene)
        fragment.setListener(listener)
        getMusicPlayer()?.getSelectedMusic()?.let {
            fragment.arguments = Bundle().apply {
                putSerializable("music_select_data", it as Serializable)
            }
        }
        return fragment
    }

    override fun createFragment(): Fragment {
        return createMusicImportFragment()
    }
}
