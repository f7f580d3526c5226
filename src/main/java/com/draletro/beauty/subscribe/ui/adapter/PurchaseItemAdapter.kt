/*
 * Shows purchase options as a single-choice list. Each row is filled from a PurchaseItem, and
 * tapping a row moves the highlight there and tells the listener. The highlight is just the
 * selectedPosition field, compared during binding, so a selection change works by re-binding the
 * old and new rows. updateData swaps the whole list but leaves selectedPosition as it was, which
 * is why getSelectedItem checks the range.
 */
package com.draletro.beauty.subscribe.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.info.CommonInfo
import com.lemon.faceu.common.units.hide
import com.lemon.faceu.common.units.show
import com.mimenix.image.GlideImageLoader

class PurchaseItemAdapter(
    purchaseItems: List<PurchaseItem>,
    @JvmField var itemListener: OnItemSelectListener?
) : RecyclerView.Adapter<PurchaseItemAdapter.ViewHolder>() {
    private var items = purchaseItems
    @JvmField
    var selectedPosition = 0

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_purchase_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val itemName = holder.itemView.findViewById<TextView>(R.id.purchase_item_name)
        itemName.text = item.product_tips
        val currencyTip = holder.itemView.findViewById<TextView>(R.id.purchase_item_price_tip)
        currencyTip.text = item.currency_tips

        /**
         * In Vietnam the currency tip moves from the left view to the right one, with the same
         * text.
         */
        if (CommonInfo.isVietnam()) {
            with(holder.itemView.findViewById<TextView>(R.id.purchase_item_price_tip)) {
                visibility = View.GONE
            }
            with(holder.itemView.findViewById<TextView>(R.id.purchase_item_price_tip_right)) {
                visibility = View.VISIBLE
                text = item.currency_tips
            }
        }
        val finalPrice = holder.itemView.findViewById<TextView>(R.id.purchase_item_price)
        finalPrice.text = item.price_tips
        val desc = holder.itemView.findViewById<TextView>(R.id.purchase_item_tips)
        desc.text = item.getTipListString()
        /**
         * Set on every bind because holders are recycled across positions.
         */
        holder.itemView.isSelected = position == selectedPosition
        /**
         * The listener captures the position this row was bound at.
         */
        holder.itemView.setOnClickListener {
            // Rebinding the old row removes its highlight, and rebinding the new row adds it.
            notifyItemChanged(selectedPosition)
            selectedPosition = position
            notifyItemChanged(selectedPosition)
            itemListener?.onItemSelected(position, item)
        }
        /**
         * Both branches are needed, since a recycled holder may still show the corner icon of an
         * earlier row.
         */
        if (item.corner_icon.isNotEmpty()) {
            GlideImageLoader.loadImageWithUri(holder.itemView.findViewById<ImageView>(R.id.purchase_item_corner_icon), item.corner_icon)
            holder.itemView.findViewById<ImageView>(R.id.purchase_item_corner_icon).show()
        } else {
            holder.itemView.findViewById<ImageView>(R.id.purchase_item_corner_icon).hide()
        }
    }

    /**
     * Returns null when the list is empty or has shrunk below the stored index, for example 2
     * items with selectedPosition 3.
     */
    fun getSelectedItem() = if (selectedPosition in 0 until items.size) items[selectedPosition] else null
    override fun getItemCount() = items.size

    fun getSelectedIndex() = selectedPosition

    fun updateData(purchaseItems: List<PurchaseItem>) {
        this.items = purchaseItems
        // Redraws every row, including the highlight at the unchanged selectedPosition.
        notifyDataSetChanged()
    }

    interface OnItemSelectListener {
        fun onItemSelected(
            position: Int,
            item: PurchaseItem
        )
    }
}
