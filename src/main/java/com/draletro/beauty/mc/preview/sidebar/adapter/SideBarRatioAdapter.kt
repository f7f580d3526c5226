/*
 * Drives the aspect-ratio picker in the preview side bar, keeping rows in a fixed order and
 * translating between row index and the ratio code stored in each RatioSideBarItem. Taps and
 * selectRatio both set selectedPosition, arm a one-shot animation and report the ratio code to
 * SideBarSelectionCallback; rebinds then draw the marker. setRatioEnabled dims rows by code
 * without changing the selection. A fourth row, with code 0, exists only when
 * GridStructHardCode.supportFullScreen is true at construction.
 */
package com.draletro.beauty.mc.preview.sidebar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.corecamera.ui.view.GridStructHardCode
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.mc.preview.sidebar.RatioSideBarItem
import com.draletro.beauty.mc.preview.sidebar.callback.SideBarSelectionCallback
import com.lm.components.log.Logger

class SideBarRatioAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<RatioSideBarItem>()

    private var shouldAnimate = false

    private var callback: SideBarSelectionCallback? = null

    /**
     * Starts on row 1, the item with ratio code 2 and the ic_1_1_side_bar icon.
     */
    var selectedPosition = 1

    private val selectAnimation: Animation = AnimationUtils.loadAnimation(FuCore.getCore().getContext(), R.anim.anim_side_bar_selected)

    companion object {
        private val TAG = "SideBarRatioAdapter"
    }

    init {
        initItems()
    }

    /**
     * Row order matters here, because the click handler and mapRatioToPosition both assume codes
     * 1, 2, 3 and 0 sit at rows 0 to 3.
     */
    private fun initItems() {
        items.add(RatioSideBarItem(1, R.drawable.ic_3_4_side_bar))
        items.add(RatioSideBarItem(2, R.drawable.ic_1_1_side_bar))
        items.add(RatioSideBarItem(3, R.drawable.ic_9_16_side_bar))

        if (GridStructHardCode.supportFullScreen) {
            items.add(RatioSideBarItem(0, R.drawable.ic_full_side_bar))
        }
    }

    fun setCallback(callback: SideBarSelectionCallback) {
        this.callback = callback
    }

    override fun getItemCount(): Int {
        Logger.d(TAG, "getItemCount" + items.size)
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RatioItemViewHolder
        hideSelectedIndicator(viewHolder)
        val item = items[position]

        if (position == selectedPosition) {
            viewHolder.selectedImage.visibility = View.VISIBLE
        }

        if (position == selectedPosition && shouldAnimate) {
            holder.itemView.startAnimation(selectAnimation)
            shouldAnimate = false
        }

        viewHolder.itemImage.setBackgroundResource(item.getSidebarId())
        // Applies the item's enable flag to the recycled view on every bind, so a dimmed state
        // follows the item rather than the view.
        viewHolder.setItemEnabled(item.enable)
        holder.itemView.setOnClickListener {
            // Row index maps to a ratio code, not to itself: tapping row 3 stores selectedPosition
            // 3 and reports code 0, while tapping row 0 reports code 1.
            when (position) {
                0 -> {
                    Logger.e(TAG, "click 34")
                    selectedPosition = 0
                    shouldAnimate = true // 点击后都播放动画，无论之前是否被选中
                    callback?.onRatioSelected(1)
                }
                1 -> {
                    Logger.e(TAG, "click 11")
                    selectedPosition = 1
                    shouldAnimate = true
                    callback?.onRatioSelected(2)
                }
                2 -> {
                    Logger.e(TAG, "click916")
                    selectedPosition = 2
                    shouldAnimate = true
                    callback?.onRatioSelected(3)
                }
                3 -> {
                    Logger.e(TAG, "click full")
                    selectedPosition = 3
                    shouldAnimate = true
                    callback?.onRatioSelected(0)
                }
            }

            notifyDataSetChanged()
        }

    }

    private fun hideSelectedIndicator(holder: RatioItemViewHolder) {
        holder.selectedImage.visibility = View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_side_bar_item_prod, parent, false)
        return RatioItemViewHolder(view)
    }

    /**
     * 设置某一个比例是否可用（按钮文字是否变灰）
     */
    fun setRatioEnabled(ratio: Int, enabled: Boolean) {
        // Every item whose code matches is updated and redrawn on its own; a code with no matching
        // item changes nothing.
        items.forEachIndexed { index, any ->
            if (ratio == any.ratio) {
                any.enable = enabled
                notifyItemChanged(index)
            }
        }
    }

    /**
     * 选择某一个比例
     */
    fun selectRatio(ratio: Int) {
        items.forEachIndexed { index, any ->
            if (ratio == any.ratio) {
                // The code is turned back into a row (code 0 gives row 3), and the callback then
                // receives the same code a tap on that row would send.
                selectedPosition = mapRatioToPosition(ratio)
                shouldAnimate = true
                callback?.onRatioSelected(ratio)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Inverse of the click mapping; any code outside 0 to 3 falls back to row 0.
     */
    private fun mapRatioToPosition(ratio: Int): Int {
        return when (ratio) {
            1 -> 0
            2 -> 1
            3 -> 2
            0 -> 3
            else -> 0
        }
    }

    private class RatioItemViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val itemImage = itemView.findViewById<ImageView>(R.id.side_bar_item_iv)
        val selectedImage = itemView.findViewById<ImageView>(R.id.side_bar_selected_iv)
        val itemText = itemView.findViewById<TextView>(R.id.side_bar_item_tv)

        /**
         * A disabled row is marked non-clickable and its icon and text are drawn at 60% opacity;
         * an enabled row is fully opaque.
         */
        fun setItemEnabled(enable: Boolean) {
            itemView.isEnabled = enable
            itemView.isClickable = enable
            if (enable) {
                itemImage.alpha = 1f
                itemText.alpha = 1f
            } else {
                itemImage.alpha = 0.6f
                itemText.alpha = 0.6f
            }
        }

    }
}
