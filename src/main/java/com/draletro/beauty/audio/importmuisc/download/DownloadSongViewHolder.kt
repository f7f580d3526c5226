/*
 * Holds one song row's child views, which are looked up once when the holder is constructed. When
 * isLocalPanel is true, the delete button is hidden at construction. The setters fill in the
 * author text and attach content and delete click handlers.
 */
package com.draletro.beauty.audio.importmuisc.download

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.draletro.beauty.audio.R
import com.lm.components.imageload.fresco.FrescoImageView

class DownloadSongViewHolder(itemView: View, isLocalPanel: Boolean) : RecyclerView.ViewHolder(itemView) {
    /**
     * The non-null assertions make construction throw if the inflated layout lacks any of these
     * ids.
     */
    val titleView: TextView = itemView.findViewById<TextView>(R.id.song_item_text_title)!!
    val durationView: TextView = itemView.findViewById<TextView>(R.id.song_item_text_duration)!!
    val useButton: View = itemView.findViewById<View>(R.id.song_item_use_button)!!
    val imageMask: View = itemView.findViewById<View>(R.id.song_item_image_mask)!!
    val playAnimation: LottieAnimationView = itemView.findViewById<LottieAnimationView>(R.id.lottie_audio_play)!!
    /**
     * Unlike the views above, these three lookups carry no assertion.
     */
    private val btnDelete = itemView.findViewById<View>(R.id.btn_delete)
    val coverImage = itemView.findViewById<FrescoImageView>(R.id.song_item_image)
    private val songAuthor = itemView.findViewById<TextView>(R.id.song_item_text_author)

    init {
        if (isLocalPanel) {
            // The delete button is hidden for the local panel, and setDeleteClickListener still
            // attaches its handler to the hidden button.
            btnDelete.visibility = View.GONE
        }
    }

    /**
     * A null or blank author clears and hides the author view.
     */
    fun setAuthor(author: String?) {
        if (!author.isNullOrBlank()) {
            songAuthor.text = author
            songAuthor.visibility = View.VISIBLE
        } else {
            songAuthor.text = ""
            songAuthor.visibility = View.GONE
        }
    }

    fun setContentClickListener(clickListener: (v: View) -> Unit) {
        // The content view is looked up again on each call rather than stored.
        itemView.findViewById<View>(R.id.content).setOnClickListener(clickListener)
    }

    fun setDeleteClickListener(clickListener: (v: View) -> Unit) {
        btnDelete.setOnClickListener(clickListener)
    }

}
