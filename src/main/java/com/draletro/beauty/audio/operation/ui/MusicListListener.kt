/*
 * Callbacks a music list raises to play or use a track, or to retry.
 */
package com.draletro.beauty.audio.operation.ui

import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic

interface MusicListListener {
    fun onMusicPlay(music: SelectedMusic)
    fun onMusicUse(music: SelectedMusic)
    fun onRetry()
}
