/*
 * Adapts a growing list of ItemResp entries to RecyclerView cards that each show a feed icon.
 * Callers pass pages through updateData, which appends them on the UI thread and brackets the
 * refresh with setLoading(true) and setLoading(false). Binding reports each item to the listener
 * and asks it for more data near the end of the list, so paging is driven by scrolling. The
 * listener must be set before any data arrives or any item binds.
 */
package com.draletro.beauty.shootsamecamera.style.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.effect.data.replicate.ItemResp
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.units.ImageLoader
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.lm.components.log.Logger
import java.util.LinkedList

class ShootSameStyleListAdapter : RecyclerView.Adapter<ShootSameStyleListAdapter.ShootSameStyleHolder>() {
    /**
     * Only ever appended to; nothing here removes items.
     */
    private val styleList = LinkedList<ItemResp>()
    /**
     * Reading this before setOnItemListener throws UninitializedPropertyAccessException, because
     * appendData and every bind use it.
     */
    private lateinit var mOnItemListener: OnItemListener

    fun setOnItemListener(listener: OnItemListener) {
        this.mOnItemListener = listener
    }

    /**
     * An empty page is dropped without touching the loading state; any other page may come from
     * any thread because the append is posted to the UI thread.
     */
    fun updateData(list: List<ItemResp>) {
        if (list.isEmpty()) {
            Logger.d(TAG, "list is empty")
            return
        }
        UiThreadUtils.post {
            appendData(list)
        }
    }

    /**
     * Locks on the adapter instance, the same lock getItem uses.
     */
    @Synchronized
    private fun appendData(items: List<ItemResp>) {
        mOnItemListener.setLoading(true)
        styleList.addAll(items)
        notifyDataSetChanged()
        mOnItemListener.setLoading(false)
    }

    override fun getItemCount(): Int {
        return styleList.size
    }

    override fun onBindViewHolder(holder: ShootSameStyleHolder, position: Int) {
        Logger.d(TAG, "onBindViewHolder")
        val url = styleList[position].style.icon.feedIcon.url
        ImageLoader.loadUri(holder.imageView, url, placeholder = R.drawable.shoot_same_white_bg
        ) { centerInside() }

        val item = styleList[position]
        mOnItemListener.onItemBind(item, position)
        // The click reads the list at click time with the position captured at bind.
        holder.view.setOnClickListener {
            mOnItemListener.onItemClick(position, styleList[position])
        }
        // Triggers paging on the second-to-last item, e.g. position 8 of 10; a one-item list gives
        // -1 and never triggers it.
        if (position == styleList.size - 2) {
            mOnItemListener.onLoadMore()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShootSameStyleHolder {
        Logger.d(TAG, "onCreateViewHolder, type: $viewType")
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_shoot_same_list_item_camera, parent, false)
        return ShootSameStyleHolder(view)
    }

    @Synchronized
    fun getItem(index: Int): ItemResp? {
        // Indexes at or past the end give null instead of throwing.
        return if (index < styleList.size) {
            styleList[index]
        } else null
    }

    inner class ShootSameStyleHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.iv_shoot_same_list_item)
    }

    interface OnItemListener {
        fun onItemClick(itemIndex: Int, item: ItemResp)
        fun onItemBind(item: ItemResp, itemIndex: Int)
        fun onLoadMore()
        fun setLoading(isLoading: Boolean)
    }

    companion object {
        private const val TAG = "ShootSameStyleListAdapter"
    }
}
