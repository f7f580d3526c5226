/*
 * Drives a three-item countdown picker in the preview side bar. The icon list is fixed when the
 * adapter is built. Each bind draws the selection marker on selectedPosition. A tap stores the new
 * index, arms a one-shot animation, reports the index through SideBarSelectionCallback and rebinds
 * every row. The shouldAnimate flag is shared between the click handler and onBindViewHolder, so
 * the animation plays on the first rebind of the selected row after a tap.
 */
package com.draletro.beauty.mc.preview.sidebar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.mc.preview.sidebar.ToggleItem
import com.draletro.beauty.mc.preview.sidebar.callback.SideBarSelectionCallback
import com.lm.components.log.Logger

class SideBarCountDownAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<ToggleItem>()

    companion object {
        private val TAG = "SideBarCountDownAdapter"
    }

    private var shouldAnimate = false

    private var callback: SideBarSelectionCallback? = null

    /**
     * Index of the highlighted row, starting on the first icon. Assigning it directly redraws
     * nothing until the rows are bound again.
     */
    var selectedPosition = 0

    /**
     * One Animation instance is shared by all rows and loaded from the core context when the
     * adapter is built, so the core must already hold a context at that point.
     */
    private val selectAnimation: Animation = AnimationUtils.loadAnimation(FuCore.getCore().getContext(), R.anim.anim_side_bar_selected)

    init {
        initItems()
    }

    private fun initItems() {
        items.add(ToggleItem(R.drawable.ic_count_down_close))
        items.add(ToggleItem(R.drawable.ic_count_down_3))
        items.add(ToggleItem(R.drawable.ic_count_down_7))
    }

    fun setCallback(callback: SideBarSelectionCallback) {
        this.callback = callback
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CountDownItemViewHolder
        // Rows are recycled, so the marker is cleared first; otherwise a view that once showed the
        // selected row would keep its marker.
        hideSelectedIndicator(viewHolder)
        val item = items[position]

        if (position == selectedPosition) {
            viewHolder.selectedImage.visibility = View.VISIBLE
        }

        if (position == selectedPosition && shouldAnimate) {
            holder.itemView.startAnimation(selectAnimation)
            // Cleared after one start so later binds, such as those from scrolling, do not replay
            // the animation.
            shouldAnimate = false
        }

        viewHolder.itemImage.setBackgroundResource(item.getSidebarId())

        // The listener captures the bound position, and the reported index equals the row index;
        // for example, tapping the row drawn with ic_count_down_3 sends 1.
        holder.itemView.setOnClickListener {
            when (position) {
                0 -> {
                    Logger.d(TAG, "click 34")
                    selectedPosition = 0
                    shouldAnimate = true
                    callback?.onCountDownSelected(0)
                }
                1 -> {
                    Logger.d(TAG, "click 11")
                    selectedPosition = 1
                    shouldAnimate = true
                    callback?.onCountDownSelected(1)
                }
                2 -> {
                    Logger.d(TAG, "click916")
                    selectedPosition = 2
                    shouldAnimate = true
                    callback?.onCountDownSelected(2)
                }
            }

            // Rebinding every row moves the marker from the old row to the new one and lets the
            // armed animation start.
            notifyDataSetChanged()
        }

    }

    private fun hideSelectedIndicator(holder: CountDownItemViewHolder) {
        holder.selectedImage.visibility = View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_side_bar_item_overseas, parent, false)
        return CountDownItemViewHolder(view)
    }

    private class CountDownItemViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val itemImage = itemView.findViewById<ImageView>(R.id.side_bar_item_iv)
        val selectedImage = itemView.findViewById<ImageView>(R.id.side_bar_selected_iv)

    }
}
