/*
 * Callbacks for music editing: picking a track, play progress, original and music volume changes,
 * and confirm or cancel.
 */
package com.draletro.beauty.audio.operation.ui

import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic

interface MusicOperationListener {
    fun onMusicSelected(music: SelectedMusic)
    fun onPlayStateChanged(isPlaying: Boolean, percent: Int)
    fun onOriginalVolumeChanged(percent: Float)
    fun onMusicVolumeChanged(percent: Float)
    fun onConfirm()
    fun onCancel()
}
