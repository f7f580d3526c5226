/*
 * Hosts MusicImportFragment in the panel provided by MusicPanelBase. It forwards the fragment's
 * events to the editorTool player and the optional operationPanel, and records the selected music
 * for the scene in MetaDataUtil. Each createFragment call builds a new fragment with the listener
 * attached and the current selection passed under "music_select_data".
 */
package com.draletro.beauty.mc.preview.music.control

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic
import com.draletro.beauty.audio.importmusic.MusicImportFragment
import com.draletro.beauty.audio.operation.ui.OperationPanel
import com.draletro.beauty.mc.preview.panel.music.MusicFlags
import com.draletro.beauty.mc.preview.panel.music.MusicPanelBase
import com.lemon.faceu.common.utils.metadata.MetaDataUtil
import com.lemon.faceu.common.utils.metadata.Scene
import java.io.Serializable

class MusicImportController(val scene: Scene,
                            container: View,
                            fragmentManager: FragmentManager
) : MusicPanelBase<MusicImportFragment>(container, fragmentManager) {
    
    var tabIndex = 3
    
    var operationPanel: OperationPanel? = null

    var dismissCallback: (() -> Unit)? = null

    private val importListener = object : MusicImportFragment.ImportListener {
        override fun onMusicSelected(music: SelectedMusic, index: Int) {
            editorTool?.addTrack(music)
            operationPanel?.onMusicClicked(music, index)
            
            // Only index 3 stores the id, but the track is added and the panel notified for every
            // index.
            if (index == 3) {
                MetaDataUtil.putSelectedMusic(scene, music.id.toString())
            }
        }

        override fun onPanelStateChanged(isReady: Boolean, isShow: Boolean) {
            // dismissCallback runs on every state change; the operation panel closes only when
            // both flags are true.
            dismissCallback?.invoke()
            
            if (isReady && isShow) {
                operationPanel?.onClose()
            }
        }

        override fun onImportStarted() {
            editorTool?.cancelSelection()
            // Starting an import clears the player selection and the stored metadata entry, so
            // neither holds music from before the import.
            MusicFlags.setImportFlag(true)
            
            operationPanel?.onAddMusic()
            MetaDataUtil.removeSelectedMusic(scene)
        }

        override fun onMusicDeleted(id: Long) {
            editorTool?.let {
                // The panel is reset only when the player cancels the deleted music.
                if (it.cancelIfSelected(id)) {
                    operationPanel?.onAddMusic()
                }
            }
        }
    }

    fun createMusicImportFragment() = MusicImportFragment(scene).apply {
        listener = importListener
        
        val args = Bundle()

        editorTool?.getSelectedMusic()?.let {
            // The cast throws ClassCastException if the selected music is not Serializable.
            args.putSerializable("music_select_data", it as Serializable)
        }
        
        arguments = args
    }

    override fun createFragment(): MusicImportFragment = createMusicImportFragment()

    override fun destroy() {
        super.destroy()
        // Clearing the reference stops listener events from reaching the panel after destroy.
        operationPanel = null
    }

    override fun hide() {
        super.hide()
        editorTool?.play()
        // This calls the base destroy directly, not the override, so operationPanel stays set
        // after hide.
        super.destroy()
    }
}
