/*
 * Holds the views of one song row and attaches its click callbacks. Views are looked up once, when
 * the holder is built, and the first five lookups use !! so a layout lacking one fails at
 * construction. Clicks go through ViewClickListener, which hands the clicked view to a plain
 * lambda.
 */
package com.draletro.beauty.audio.importmusic.download

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.lorsavia.liteinternational.R

/**
 * hideDeleteButton is read only in init, so the delete button stays gone for this holder's whole
 * life.
 */
class DownloadSongViewHolder(itemView: View, hideDeleteButton: Boolean) : RecyclerView.ViewHolder(itemView) {

    val songTitle = itemView.findViewById<TextView>(R.id.song_item_text_title)!!
    val songDuration = itemView.findViewById<TextView>(R.id.song_item_text_duration)!!
    val useButton = itemView.findViewById<View>(R.id.song_item_use_button)!!
    val imageMask = itemView.findViewById<View>(R.id.song_item_image_mask)!!
    val lottieView = itemView.findViewById<LottieAnimationView>(R.id.lottie_audio_play)!!
    private val btnDelete = itemView.findViewById<View>(R.id.btn_delete)

    val songImage = itemView.findViewById<ImageView>(R.id.song_item_image)
    private val songAuthor = itemView.findViewById<TextView>(R.id.song_item_text_author)

    init {
        if (hideDeleteButton) {
            btnDelete.visibility = View.GONE
        }
    }

    fun setContentClickListener(clickListener: (View) -> Unit) {
        // The listener is set on the content child, which is looked up again on each call, and not
        // on itemView itself.
        itemView.findViewById<View>(R.id.content).setOnClickListener(ViewClickListener(clickListener))
    }

    fun setDeleteClickListener(clickListener: (View) -> Unit) {
        btnDelete.setOnClickListener(ViewClickListener(clickListener))
    }

    fun setAuthor(author: String?) {
        // A null or blank author hides the author view.
        if (!author.isNullOrBlank()) {
            songAuthor.text = author
            songAuthor.visibility = View.VISIBLE
        } else {
            songAuthor.visibility = View.GONE
        }
    }
}
