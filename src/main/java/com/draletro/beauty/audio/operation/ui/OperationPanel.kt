/*
 * Actions a music panel handles: adding music, clicking an item at a position, and an optional
 * close.
 */
package com.draletro.beauty.audio.operation.ui

import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic

interface OperationPanel {
    fun onClose() {}
    fun onAddMusic()
    fun onMusicClicked(music: SelectedMusic, position: Int)
}
