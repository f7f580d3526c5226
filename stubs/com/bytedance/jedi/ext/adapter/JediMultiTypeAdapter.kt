/*
 * Stand-in for the Jedi framework (com.bytedance.jedi, the maker's internal MVVM library): a list
 * adapter of several item types (registered in registerItemTypes) whose list is diffed with the
 * item callback given, and whose holders follow the owner's lifecycle.
 */
package com.bytedance.jedi.ext.adapter

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.jedi.arch.d
import com.bytedance.jedi.arch.ext.list.differ.e
import com.bytedance.jedi.ext.adapter.multitype.d as Registry

abstract class JediMultiTypeAdapter<T : Any>(
    private val owner: LifecycleOwner,
    diffCallback: DiffUtil.ItemCallback<T>,
    differConfig: e.b?
) : RecyclerView.Adapter<JediViewHolder<out d, T>>() {

    /** An adapter whose items are the same when equal. */
    constructor(owner: LifecycleOwner) : this(owner, object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }, null)

    private val differ = AsyncListDiffer(this, diffCallback)
    private val holders = mutableSetOf<JediViewHolder<out d, T>>()
    private val registry by lazy { Registry<JediViewHolder<out d, T>>().also { registerItemTypes(it) } }

    init {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> holders.toList().forEach { it.hostResumed() }
                    Lifecycle.Event.ON_PAUSE -> holders.toList().forEach { it.hostPaused() }
                    Lifecycle.Event.ON_DESTROY -> holders.toList().forEach { it.destroy() }
                    else -> Unit
                }
            }
        })
    }

    /** Adds the item types with their holders (by default those that a(registry) adds). */
    @Suppress("UNCHECKED_CAST")
    open fun registerItemTypes(registry: Registry<JediViewHolder<out d, T>>) = a(registry as Registry<JediViewHolder<*, T>>)

    /** Adds the item types with their holders. */
    open fun a(registry: Registry<JediViewHolder<*, T>>) {
    }

    val currentList: List<T>
        get() = differ.currentList

    /** The item at position. */
    fun a(position: Int): T = differ.currentList[position]

    /** Shows list (diffed against the one shown); commitCallback runs once it is shown. */
    open fun a(list: List<T>, commitCallback: (() -> Unit)?) {
        differ.submitList(list) { commitCallback?.invoke() }
    }

    open fun submitList(list: List<T>, commitCallback: (() -> Unit)? = null) = a(list, commitCallback)

    override fun getItemCount() = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        val type = registry.typeOf(position)
        check(type >= 0) { "no item type for ${a(position)}" }
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = registry.create(parent, viewType)

    override fun onBindViewHolder(holder: JediViewHolder<out d, T>, position: Int) {
        holders.add(holder)
        holder.bind(owner, a(position))
    }

    override fun onViewAttachedToWindow(holder: JediViewHolder<out d, T>) {
        holder.attached()
    }

    override fun onViewDetachedFromWindow(holder: JediViewHolder<out d, T>) {
        holder.detached()
    }

    override fun onViewRecycled(holder: JediViewHolder<out d, T>) {
        holder.destroy()
        holders.remove(holder)
    }
}
