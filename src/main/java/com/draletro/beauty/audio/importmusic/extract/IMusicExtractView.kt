/*
 * Callbacks through which the presenter reports load results, resolve failures and changed rows.
 */
package com.draletro.beauty.audio.importmusic.extract

import com.draletro.beauty.audio.importmuisc.download.ExtractMusic

interface IMusicExtractView {

    fun onLoadComplete()

    fun showMusicList(data: List<ExtractMusic>)

    fun onResolveFailed()

    fun onItemChanged(position: Int)
}
