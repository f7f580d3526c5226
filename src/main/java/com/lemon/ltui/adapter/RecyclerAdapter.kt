/*
 * A generic adapter that binds a list through lambdas: onBindItem fills each view, optional
 * lambdas handle click, long click and recycling, and an optional provider picks view types. Each
 * bound view stores its holder in a tag under a resource id, and the tag is removed again on
 * recycle. Overrides of unbindItem must call the base version.
 */
package com.lemon.ltui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.lemon.faceu.resources.ResourceIds
import com.lemon.ltui.view.ViewInflater

abstract class RecyclerAdapter<T> : RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {


    private var items: List<T> = emptyList()
    /**
     * Binding before this is assigned throws, because the property is lateinit.
     */
    private lateinit var onBindItem: ((RecyclerAdapter<T>, View, Int, T) -> Unit)
    private var layoutResId: Int = 0
    private var onItemClick: ((RecyclerAdapter<T>, View, Int, T) -> Unit)? = null
    private var onItemLongClick: ((RecyclerAdapter<T>, View, Int, T) -> Unit)? = null
    private var onItemRecycled: ((RecyclerAdapter<T>, Int, T) -> Unit)? = null
    private var itemViewTypeProvider: ((Int, T) -> Int)? = null

    open fun getOnItemClick() = onItemClick
    open fun getOnItemLongClick() = onItemLongClick

    open fun bindItem(holder: ViewHolder, position: Int) {
        // The listeners are reset on every bind and read adapterPosition at click time, so a click
        // after the list changes uses the current position; clicks at NO_POSITION are ignored.
        holder.itemView.setOnClickListener {
            val clickPos = holder.adapterPosition
            if (clickPos == RecyclerView.NO_POSITION) return@setOnClickListener
            getOnItemClick()?.invoke(
                    this@RecyclerAdapter,
                    holder.itemView,
                    clickPos,
                    this@RecyclerAdapter.items[clickPos]
            )
        }
        holder.itemView.setOnLongClickListener {
            val longClickPos = holder.adapterPosition
            if (longClickPos == RecyclerView.NO_POSITION) return@setOnLongClickListener false
            getOnItemLongClick()?.invoke(
                    this@RecyclerAdapter,
                    holder.itemView,
                    longClickPos,
                    this@RecyclerAdapter.items[longClickPos]
            )
            // A long click on a valid position is consumed even when no listener is set.
            return@setOnLongClickListener true
        }

        // 将当前 holder 设置进 itemView中, 方便在其他处获得对应的 holder
        holder.itemView.setTag(ID, holder)

        onBindItem(this, holder.itemView, position, items[position])
    }

    fun getItems() = this.items

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Without a provider every position gets the default type 0, which createItemViewHolder
        // maps to layoutResId.
        return itemViewTypeProvider?.invoke(
                position,
                this@RecyclerAdapter.items[position]
        ) ?: super.getItemViewType(position)
    }

    open fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // A nonzero view type is used directly as the layout resource id, so a provider that
        // returns a layout id inflates that layout, while 0 falls back to layoutResId.
        val finalLayoutResId = if (viewType == 0) layoutResId else viewType
        return ViewHolder(ViewInflater.inflate(finalLayoutResId, parent, false))
    }

    @CallSuper
    open fun unbindItem(holder: ViewHolder) {
        holder.itemView.setTag(ID, null)
        super<RecyclerView.Adapter>.onViewRecycled(holder)
        // The position is read after the base recycle call; if it is already NO_POSITION, the
        // recycled callback is skipped.
        val index = holder.adapterPosition
        if (index != RecyclerView.NO_POSITION) {
            onItemRecycled?.invoke(this, index, this@RecyclerAdapter.items[index])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createItemViewHolder(parent, viewType)

    override fun onViewRecycled(holder: ViewHolder) {
        unbindItem(holder)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private companion object {
        private val ID = ResourceIds.id.adapter_holder
    }

}
