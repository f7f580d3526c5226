/*
 * Actions the view asks of its presenter: load, extract, delete one item and release.
 */
package com.draletro.beauty.audio.importmusic.extract

import com.draletro.beauty.audio.importmuisc.download.ExtractMusic

interface MusicExtractContract {

    fun load()

    fun onExtractClicked()

    fun release()

    fun onDeleteMusic(music: ExtractMusic)
}
