/*
 * Extends MusicTrackEditor so that adding a track, changing the music or video volume, and
 * cancelling a selection each call the supplied listener once the parent method has returned. The
 * listener takes no arguments, so whoever receives it must read the new state back from the
 * editor.
 */
package com.draletro.beauty.albumimport.musicselect

import com.bytedance.effect.video.VideoEditor
import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic
import com.draletro.beauty.decorate.MusicTrackEditor

open class MusicChangeNotifier(
        editorServer: VideoEditor,
        index: Int,
        private val musicSelectChangeListener: () -> Unit) : MusicTrackEditor(editorServer, index) {

    override fun addTrack(music: SelectedMusic, autoLoop: Boolean) {
        // super runs first, so the listener always sees the state after the change.
        super.addTrack(music, autoLoop)
        musicSelectChangeListener.invoke()
    }

    override fun setMusicVolume(volume: Float) {
        super.setMusicVolume(volume)
        musicSelectChangeListener.invoke()
    }

    override fun setVideoVolume(volume: Float) {
        super.setVideoVolume(volume)
        musicSelectChangeListener.invoke()
    }

    override fun cancelSelection() {
        super.cancelSelection()
        musicSelectChangeListener.invoke()
    }

}
