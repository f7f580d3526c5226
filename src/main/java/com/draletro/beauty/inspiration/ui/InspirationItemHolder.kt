/*
 * Holds one inspiration cell's views, found once when the holder is built: a rounded icon, a
 * selection marker and an enlarge marker. loadImage hands a file path to ImageLoader for the icon.
 */
package com.draletro.beauty.inspiration.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lorsavia.liteinternational.R
import com.draletro.beauty.view.RoundedImageView
import com.lemon.faceu.common.units.ImageLoader

class InspirationItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val icon: RoundedImageView = itemView.findViewById(R.id.iv_inspiration_item_icon)
    val selectedIcon: ImageView = itemView.findViewById(R.id.iv_sel)
    val enlargeIcon: ImageView = itemView.findViewById(R.id.iv_enlarge)

    fun loadImage(filePath: String) {
        ImageLoader.loadUri(icon, filePath)
    }
}
