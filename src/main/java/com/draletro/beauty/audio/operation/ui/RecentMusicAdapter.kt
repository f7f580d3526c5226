/*
 * Shows recent music as rows behind a fixed add item and tracks one selected track by id. setData
 * rebuilds the backing list with a placeholder at index 0, so adapter positions and list indexes
 * match. Tapping the selected row calls onMusicPlay and clears the selection. Tapping any other
 * row selects it and calls onMusicUse. The add item calls onRetry.
 */
package com.draletro.beauty.audio.operation.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.units.ImageLoader
import com.draletro.beauty.audio.AudioLogger
import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic

class RecentMusicAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Empty until the first setData, so getItemCount returns 0; after that, index 0 is the
     * placeholder.
     */
    private val musicList = mutableListOf<SelectedMusic>()
    /**
     * -1L means no selection; it is compared with music.id when each row is bound.
     */
    private var selectedId = -1L
    var listener: MusicListListener? = null
    /**
     * An input of n items gives n + 1 rows, so 3 tracks give a count of 4, and an empty list still
     * shows the add item alone.
     */
    fun setData(list: List<SelectedMusic>) {
        MethodCollector.i(74426)
        musicList.clear()
        // 首项为添加按钮占位
        musicList.add(SelectedMusic())
        musicList.addAll(list)
        notifyDataSetChanged()
        MethodCollector.o(74426)
    }

    override fun getItemCount(): Int {
        MethodCollector.i(74427)
        val size = musicList.size
        MethodCollector.o(74427)
        return size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        MethodCollector.i(74425)
        val holder = when (viewType) {
            ITEM_ADD -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_item_music_op_add, parent, false)
                AddButtonHolder(view) {
                    MethodCollector.i(74423)
                    listener?.onRetry()
                    MethodCollector.o(74423)
                }
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_item_music_op, parent, false)
                MusicItemHolder(view)
            }
        }
        MethodCollector.o(74425)
        return holder
    }

    /**
     * Position 0 is the only add item; every other position gets type 1 and a MusicItemHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> {
                ITEM_ADD
            }
            else -> {
                1
            }
        }
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        MethodCollector.i(74428)
        AudioLogger.getLogger().i(TAG, "onBindViewHolder, position: $position")
        (holder as? MusicItemHolder)?.let {
            val music = musicList[position]
            // The click handler below uses this value as it was at bind time; the
            // notifyDataSetChanged after every tap rebinds the rows, so the value is refreshed.
            val isSelected = music.id == selectedId
            it.setSelect(isSelected)
            it.nameView.text = music.name
            it.itemView.setOnClickListener {
                MethodCollector.i(74419)
                if (isSelected) {
                    listener?.onMusicPlay(music)
                    clearSelection()
                } else {
                    select(music.id)
                    listener?.onMusicUse(music)
                }
                notifyDataSetChanged()
                MethodCollector.o(74419)
            }

            ImageLoader.loadUri(it.musicImage, music.coverPath) {
                MethodCollector.i(74421)
                placeholder(R.drawable.music_img_musiclist)
                centerInside()
                MethodCollector.o(74421)
            }
            if (music.coverPath == "") {
                it.musicImage.setImageResource(R.drawable.music_img_musiclist)
            }
        }
        MethodCollector.o(74428)
    }

    /**
     * Only stores the id and does not redraw; the selection shows after a later
     * notifyDataSetChanged, from the click handler or from setData.
     */
    fun select(selectedId: Long) {
        this.selectedId = selectedId
    }

    /**
     * Resets to the -1L sentinel and redraws every row so no row stays highlighted.
     */
    fun clearSelection() {
        MethodCollector.i(74429)
        selectedId = -1L
        notifyDataSetChanged()
        MethodCollector.o(74429)
    }

    companion object {
        private const val ITEM_ADD = 0
        private const val TAG = "RecentMusicAdapter"
    }

}
