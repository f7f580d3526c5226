/*
 * Looks up the cell's subviews once, when the holder is built, so that bindItem can set the
 * duration, thumbnail, select icon, order number, mask and imported label without searching again.
 * Because each field is a non-null Kotlin type, an id missing from the inflated layout throws when
 * the holder is created.
 */
package com.mimenix.gallery.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mimenix.gallery.GalleryResources

class LocalMediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val durationView: TextView = itemView.findViewById(GalleryResources.IdResources.iv_local_multi_media_duration)
    val thumbnailView: ImageView = itemView.findViewById(GalleryResources.IdResources.iv_local_multi_media_thumbnail)
    val selectView: ImageView = itemView.findViewById(GalleryResources.IdResources.iv_local_multi_media_select)
    val selectIndexView: TextView = itemView.findViewById(GalleryResources.IdResources.iv_local_multi_media_select_index)
    val selectMaskView: View =
        itemView.findViewById(GalleryResources.IdResources.iv_local_multi_media_select_mask)
    val importedView: TextView = itemView.findViewById(GalleryResources.IdResources.iv_local_multi_media_imported)
}
