/*
 * Holds one RecyclerView row and looks up its preview content view once, when the holder is
 * created, so binding code can reuse it without searching again.
 */
package com.draletro.beauty.audio.importmuisc.download

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorsavia.liteinternational.R
import com.draletro.beauty.audio.importmuisc.preview.MusicWavePreviewContent

class MusicWavePreviewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val content: MusicWavePreviewContent = itemView.findViewById(R.id.music_wave_preview_content)
}
