/*
 * Feeds an endless auto-scrolling strip of labels. Positions run up to Int.MAX_VALUE and wrap onto
 * the label list. Each view that attaches reports a banner-show event for the label one step ahead
 * in the scroll direction. updateData must run before any binding or attachment, because the label
 * list and the shown-index set are lateinit. It also clears the record of reported labels, so each
 * label index is reported at most once per updateData call.
 */
package com.draletro.beauty.subscribe.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsavia.liteinternational.R
import com.draletro.beauty.subscribe.config.product.LabelBean
import com.draletro.beauty.subscribe.gifloader.SubscribeStateManager
import com.mimenix.image.GlideImageLoader

class AutoPollAdapter : RecyclerView.Adapter<AutoPollAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private var reverse = false
    private var startPosition = 0
    private var pollCount = 0
    private lateinit var shownIndexes: MutableSet<Int>
    private lateinit var labels: List<LabelBean>

    private fun showNextLabel(position: Int) {
        // In reverse mode the next label is the one before. At startPosition, which stays 0,
        // nothing is reported.
        val nextPosition = if (reverse && position == startPosition) return else if (reverse) position - 1 else position + 1
        // Example: with 3 labels in forward mode, attaching position 4 gives next position 5 and
        // label index 2. It is reported as index "3".
        val labelIndex = nextPosition % labels.size
        // Skips labels already reported since the last updateData, even though the same label
        // keeps scrolling past.
        if (shownIndexes.contains(labelIndex)) return
        shownIndexes.add(labelIndex)
        val label = labels[labelIndex]
        SubscribeStateManager.showBannerWindow(
                url = label.icon_url ?: "",
                area = "vip",
                index = (labelIndex + 1).toString(),
                tip = label.name ?: ""
        )
        pollCount++
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.layout_auto_poll_item, parent, false)
    )

    /**
     * Makes the list practically endless. Binding wraps each position onto the label list with
     * modulo.
     */
    override fun getItemCount() = Int.MAX_VALUE

    fun updateData(items: List<LabelBean>, positive: Boolean) {
        shownIndexes = mutableSetOf()
        reverse = !positive
        labels = items
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        showNextLabel(holder.layoutPosition)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Example: position 7 with 3 labels shows labels[1].
        val label = labels[position % labels.size]
        val labelTv = holder.itemView.findViewById<TextView>(R.id.auto_poll_item_name)
        labelTv.text = label.name
        val labelIv = holder.itemView.findViewById<ImageView>(R.id.auto_poll_item_icon)
        GlideImageLoader.loadImageWithUri(labelIv, label.icon_url ?: "", 0, null)
    }
}
