/*
 * Hosts a MusicOperationFragment as a panel and turns its volume and playback callbacks into
 * player calls, fields of operationParams and an onSelectionChanged notification. createFragment
 * must have produced the fragment before operationView is read, since that getter casts whatever
 * getFragment returns.
 */
package com.lorsavia.lite.creator.publish.a

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic
import com.draletro.beauty.audio.operation.OperationConfig
import com.draletro.beauty.audio.operation.ui.MusicOperationFragment
import com.draletro.beauty.audio.operation.ui.MusicOperationListener
import com.draletro.beauty.audio.operation.ui.OperationPanel
import com.lemon.faceu.common.utils.metadata.Scene

class MusicOperationPanel(private val scene: Scene, containerView: View, manager: FragmentManager): BasePanel(containerView, manager) {

    /**
     * The cast fails if getFragment yields null or anything that is not an OperationPanel.
     */
    val operationView: OperationPanel
        get() = getFragment() as OperationPanel

    @JvmField
    var playing = false

    var onDismiss: (() -> Unit)? = null

    var onSelectionChanged: ((Boolean, Int) -> Unit)? = null

    val operationParams = OperationConfig()

    fun createMusicOperationFragment(): MusicOperationFragment {
        return MusicOperationFragment(scene).apply {
            setCallback(object : MusicOperationListener{

                override fun onMusicSelected(music: SelectedMusic) {
                }

                override fun onOriginalVolumeChanged(volume: Float) {
                    // Stores the volume as a percentage: 0.75f becomes 75, and toInt truncates, so
                    // 0.999f gives 99.
                    operationParams.originVolume = (volume * 100).toInt()
                    getMusicPlayer()?.setOriginalVolume(volume)
                }

                override fun onMusicVolumeChanged(volume: Float) {
                    operationParams.musicVolume = (volume * 100).toInt()
                    getMusicPlayer()?.setMusicVolume(volume)
                }

                override fun onPlayStateChanged(isPlaying: Boolean, position: Int) {
                    // The qualified this writes the panel's field, which @JvmField exposes to Java
                    // as a plain field.
                    this@MusicOperationPanel.playing = isPlaying
                    onSelectionChanged?.invoke(isPlaying, position)
                }

                override fun onCancel() {
                    // Cancel only pauses the player; volumes already written to operationParams
                    // are kept.
                    getMusicPlayer()?.pause()
                }

                override fun onConfirm() {
                }

            })
        }
    }

    override fun createFragment(): Fragment {
        return createMusicOperationFragment()
    }
}
