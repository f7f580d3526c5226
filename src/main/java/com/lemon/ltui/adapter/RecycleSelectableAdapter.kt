/*
 * Extends RecyclerAdapter with one selected id: a bound view is marked selected when its holder's
 * id equals selectedId.
 */
package com.lemon.ltui.adapter

import android.util.LongSparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecycleSelectableAdapter<T> : RecyclerAdapter<T>() {

    private lateinit var idProvider: (index: Int, item: T) -> Long

    private var selectedId: Long = 0L

    /**
     * Several views may share one id, so each id maps to a set; bind adds the view and unbind
     * removes it.
     */
    private var viewsById: LongSparseArray<MutableSet<View>> = LongSparseArray()

    override fun onViewRecycled(holder: RecyclerAdapter.ViewHolder) {
        unbindItem(holder)
    }

    override fun bindItem(holder: RecyclerAdapter.ViewHolder, position: Int) {
        val itemId: Long = holder.getItemId()
        holder.itemView.isSelected = itemId == selectedId
        if (itemId != RecyclerView.NO_ID) {
            val set = (viewsById[itemId] ?: mutableSetOf<View>().also { viewsById.put(itemId, it) })
            set += holder.itemView
        }
        super.bindItem(holder, position)
    }

    override fun unbindItem(holder: RecyclerAdapter.ViewHolder) {
        val itemId: Long = holder.getItemId()
        // Clears the selected state so a reused view does not carry it over to another item.
        holder.itemView?.isSelected = false
        if (itemId != RecyclerView.NO_ID) {
            viewsById[itemId]?.remove(holder.itemView)
        }
        super.unbindItem(holder)
    }

    override fun getItemId(position: Int): Long {
        // idProvider is lateinit, so it must be assigned before any id is requested, or the access
        // throws.
        return idProvider(position, getItems()[position])
    }
}
