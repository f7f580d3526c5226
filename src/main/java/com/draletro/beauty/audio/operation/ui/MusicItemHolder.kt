/*
 * Holds the image and name views of one music row for the adapter to fill.
 */
package com.draletro.beauty.audio.operation.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsavia.liteinternational.R

class MusicItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val musicImage: ImageView = itemView.findViewById(R.id.iv_music)
    val nameView: TextView = itemView.findViewById(R.id.tv_name)

    /**
     * Sets the selected state on both views together, so their selected-state styling switches as
     * one.
     */
    fun setSelect(selected: Boolean) {
        musicImage.isSelected = selected
        nameView.isSelected = selected
    }
}
