/*
 * Adapts a list of AdapterItem objects to a RecyclerView, and each item binds, unbinds and handles
 * clicks on its own view. ItemBindings records which holder and which adapter hold each item. Bind
 * and recycle keep that record in step with the holder's own item field, and they call attach or
 * detach when the item's adapter changes. A selected id marks one item during bind and is scrolled
 * into view when the adapter is attached.
 */
package com.lemon.ltui.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lemon.ltui.AppHolder

class ItemAdapter :
    RecyclerView.Adapter<ItemAdapter.ViewHolder>(),
    AdapterAttachListener {

    private val inflater: LayoutInflater = LayoutInflater.from(AppHolder.application)

    private var recyclerView: RecyclerView? = null
    private var items: List<AdapterItem> = ArrayList()
    private val boundHolders: MutableSet<ViewHolder> = mutableSetOf()
    /**
     * One Bundle is reused for every bind and is cleared and refilled each time, so its contents
     * change after the bind call returns.
     */
    private val tempBundle = Bundle()
    /**
     * NO_ID means nothing is selected, and isSelectedId rejects it explicitly, so an item whose id
     * is NO_ID never counts as selected.
     */
    private var selectedId: Long = RecyclerView.NO_ID
    private var scrollToSelected: Boolean = true

    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun bindItem(holder: ViewHolder, position: Int) {
        bindItemWithPayloads(holder, position, null)
    }

    fun bindItemWithPayloads(holder: ViewHolder, position: Int, payloadList: List<Any>?) {
        boundHolders += holder

        // Only the first payload is used, and only if it is a Bundle; any other payload gives
        // null, so the item receives an empty bundle.
        val payload: Bundle? = payloadList?.getOrNull(0) as? Bundle

        val item: AdapterItem = items[position]
        val oldItem: AdapterItem? = holder.getItem()
        // The holder is being reused for a different item, so the old item is unbound from this
        // view and detached from its adapter before the holder is taken over.
        if (oldItem != null && oldItem !== item) {
            oldItem.unbind(holder.adapterPosition, holder.itemView)
            val adapter: ItemAdapter? = ItemBindings.getAdapter(oldItem)
            oldItem.detach(adapter!!)
            ItemBindings.setAdapter(oldItem, null)
            ItemBindings.setHolder(oldItem, null)
        }

        // If the new item is still recorded on some holder, that binding is undone first; attach
        // is skipped only when the recorded adapter is this one or null.
        val itemHolder: ViewHolder? = ItemBindings.getHolder(item)
        val needsAttach: Boolean
        if (itemHolder != null) {
            item.unbind(itemHolder.adapterPosition, itemHolder.itemView)
            val adapter: ItemAdapter? = ItemBindings.getAdapter(item)
            if (adapter != null && adapter !== this) {
                item.detach(adapter)
                needsAttach = true
            } else {
                needsAttach = false
            }
            itemHolder.setItem(null)
        } else {
            needsAttach = true
        }

        if (needsAttach) {
            item.attach(this)
        }

        // Both directions of the link are set, because later unbinds look up the item's adapter
        // and holder through ItemBindings.
        holder.setItem(item)
        ItemBindings.setHolder(item, holder)
        ItemBindings.setAdapter(item, this)

        tempBundle.clear()
        if (payload != null) {
            tempBundle.putAll(payload)
        }

        item.bind(position, holder.itemView, isSelected(item), true, tempBundle)
    }

    fun unbindItem(holder: ViewHolder) {
        boundHolders -= holder
        val position = holder.adapterPosition
        val item = holder.getItem()
        item?.let {
            // Throws if the item has no recorded adapter, so the item must have been bound through
            // bindItemWithPayloads before its holder is recycled.
            val adapter = ItemBindings.getAdapter(item)!!
            item.unbind(position, holder.itemView)
            item.detach(adapter)
        }
        if(item != null) {
            holder.setItem(null)
            ItemBindings.setHolder(item, null)
            ItemBindings.setAdapter(item, null)
        }
    }

    fun isSelectedId(id: Long): Boolean {
        return selectedId != RecyclerView.NO_ID && selectedId == id
    }

    fun isSelected(item: AdapterItem): Boolean {
        return isSelectedId(item.getItemId())
    }

    /**
     * Scrolls only when the matching item lies outside the completely visible range: with visible
     * items 3 to 7, index 9 scrolls while index 5 does nothing. It needs a LinearLayoutManager and
     * an attached RecyclerView, and otherwise returns.
     */
    private fun scrollToItem(id: Long) {
        if (id == RecyclerView.NO_ID) {
            return
        }
        val recyclerView = this.recyclerView ?: return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val index = items.withIndex().find { it.value.getItemId() == id }
        if (index != null) {
            val visibleIndexMin = layoutManager.findFirstCompletelyVisibleItemPosition()
            val visibleIndexMax = layoutManager.findLastCompletelyVisibleItemPosition()
            if (index.index < visibleIndexMin || index.index > visibleIndexMax) {
                layoutManager.scrollToPosition(index.index)
            }
        }
    }

    fun shouldRecycleItem(holder: ViewHolder): Boolean {
        val position = holder.adapterPosition
        // A negative adapter position means the holder no longer maps to a list entry, so false
        // tells RecyclerView not to recycle the view.
        return if (position < 0) {
            false
        } else {
            val item = items[position]
            item.shouldRecycle(position, holder.itemView)
        }
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = inflater.inflate(viewType, parent, false)
        val holder = ViewHolder(itemView)
        // The listeners are set once per holder and read the holder's current item at click time,
        // so they stay correct after the holder is rebound.
        holder.itemView.setOnClickListener(ClickListener(holder))
        holder.itemView.setOnLongClickListener(LongClickListener(holder))
        return holder
    }

    private class ClickListener(private val holder: ViewHolder) : View.OnClickListener {

        override fun onClick(v: View) {
            holder.getItem()?.let {
                it.onClick(holder.adapterPosition, v)
            }
        }
    }

    private class LongClickListener(private val holder: ViewHolder) : View.OnLongClickListener {

        override fun onLongClick(v: View): Boolean {
            holder.getItem()?.let {
                it.onLongClick(holder.adapterPosition, v)
            }
            return true
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var item: AdapterItem? = null

        fun getItem(): AdapterItem? {
            return item
        }

        fun setItem(item: AdapterItem?) {
            this.item = item
        }
    }

    override fun getItemId(position: Int): Long {
        return items.getOrNull(position)?.getItemId() ?: RecyclerView.NO_ID
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].getViewType()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onFailedToRecycleView(holder: ViewHolder): Boolean {
        return shouldRecycleItem(holder)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        unbindItem(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
        if (scrollToSelected) {
            scrollToItem(selectedId)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
