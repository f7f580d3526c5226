/*
 * Drives a three-option flash picker in the preview side bar. The third row's icon is chosen once,
 * at construction, from the current camera facing and a stored config value. Binding and tapping
 * follow the same pattern as the other side bar adapters: a tap stores the row index, arms a
 * one-shot selection animation, reports the index through onFlashSelected and rebinds all rows so
 * the marker moves.
 */
package com.draletro.beauty.mc.preview.sidebar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.mc.preview.sidebar.ToggleItem
import com.draletro.beauty.mc.preview.sidebar.callback.SideBarSelectionCallback
import com.lm.components.log.Logger

class SwitchLightAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<ToggleItem>()

    companion object {
        private val TAG = "SideBarRatioAdapter"
    }

    private var shouldAnimate = false

    private var callback: SideBarSelectionCallback? = null

    /**
     * Starts on row 1, the ic_sidebar_soft_flash item.
     */
    var selectedPosition = 1

    /**
     * Shared Animation loaded from the core context at construction, so that context must exist
     * when the adapter is created.
     */
    private val selectAnimation: Animation = AnimationUtils.loadAnimation(FuCore.getCore().getContext(), R.anim.anim_side_bar_selected)

    init {
        initItems()
    }

    private fun initItems() {
        items.add(ToggleItem(R.drawable.ic_flash_close))
        items.add(ToggleItem(R.drawable.ic_sidebar_soft_flash))

        // Reads the camera UI state; when that state or its facing value is null, the camera is
        // treated as front-facing.
        val scene = CameraSessionManager.getCameraUiState()
        //获取镜头前后置
        val isFrontCamera = scene?.frontFacingFlag?.value ?: true

        // 获取是否开启高能闪烁灯
        val isPowerByBlinkingLightState = SysConfigStorage.getInstance().getInt(20171, 0) == 1
        // A front camera, or a stored value of exactly 1, gives the ic_sidebar_flash_open icon.
        // Only a rear camera with the value unset (default 0) or any other number gives
        // ic_sidebar_flash_constant. The choice is never revisited, so a later camera switch keeps
        // the old icon until a new adapter is built.
        if (isFrontCamera || isPowerByBlinkingLightState) {
            items.add(ToggleItem(R.drawable.ic_sidebar_flash_open))
        } else {
            items.add(ToggleItem(R.drawable.ic_sidebar_flash_constant))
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
        val viewHolder = holder as SwitchLightItemViewHolder
        // Clears any marker left on a recycled view before deciding whether this row is the
        // selected one.
        hideSelectedIndicator(viewHolder)
        val item = items[position]

        if (position == selectedPosition) {
            viewHolder.selectedImage.visibility = View.VISIBLE
        }

        if (position == selectedPosition && shouldAnimate) {
            holder.itemView.startAnimation(selectAnimation)
            // Reset so that only this bind starts the animation and rebinds from scrolling do not
            // replay it.
            shouldAnimate = false
        }

        viewHolder.itemImage.setBackgroundResource(item.getSidebarId())

        holder.itemView.setOnClickListener {
            // The reported value is the row index itself: 0 for ic_flash_close, 1 for the soft
            // flash icon and 2 for the third icon.
            when (position) {
                0 -> {
                    selectedPosition = 0
                    shouldAnimate = true // 点击后都播放动画，无论之前是否被选中
                    callback?.onFlashSelected(0)
                }
                1 -> {
                    selectedPosition = 1
                    shouldAnimate = true
                    callback?.onFlashSelected(1)
                }
                2 -> {
                    selectedPosition = 2
                    shouldAnimate = true
                    callback?.onFlashSelected(2)
                }
            }

            notifyDataSetChanged()
        }

    }

    private fun hideSelectedIndicator(holder: SwitchLightItemViewHolder) {
        holder.selectedImage.visibility = View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_side_bar_item_overseas, parent, false)
        return SwitchLightItemViewHolder(view)
    }

    private class SwitchLightItemViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val itemImage = itemView.findViewById<ImageView>(R.id.side_bar_item_iv)
        val selectedImage = itemView.findViewById<ImageView>(R.id.side_bar_selected_iv)

    }
}
