/*
 * Lays out a header at position 0, then the real items, then footer and load-more rows; when the
 * real adapter is empty, only the empty-state rows are shown. Counts and view types are read from
 * the delegates on every call. Positions are converted in both directions: real-adapter change
 * notifications go out through mappingDataObserver shifted up, while binding, ids and types are
 * passed inward shifted down. View types in the internal range go to the delegates and every other
 * type goes to the real adapter. On attach, the RecyclerView is stored in the host first; then a
 * full-row span lookup and the pull-up listener are installed once per attachment.
 */
package com.bytedance.jedi.ext.adapter.decorator

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.jedi.ext.adapter.decorator.internal.EmptyDelegate
import com.bytedance.jedi.ext.adapter.decorator.internal.FooterDelegate
import com.bytedance.jedi.ext.adapter.decorator.internal.HeaderDelegate
import com.bytedance.jedi.ext.adapter.decorator.internal.ItemDelegate
import com.bytedance.jedi.ext.adapter.decorator.internal.LoadMoreDelegate
import com.bytedance.jedi.ext.adapter.decorator.internal.PullUpToLoadMoreDelegate
import com.bytedance.jedi.ext.adapter.decorator.internal.RecyclerViewHost

/**
 * Wraps [realAdapter] and adds header, footer, load-more and empty items around it.
 * Positions of the real adapter are shifted by [headerCount].
 */
open class RawAdapterDecorator : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * These are all lateinit, and every callback below reads them. Reading one before it is assigned
   * throws UninitializedPropertyAccessException.
   */
  private lateinit var realAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>

  private lateinit var headerDelegate: HeaderDelegate

  private lateinit var footerDelegate: FooterDelegate

  private lateinit var loadMoreDelegate: LoadMoreDelegate

  private lateinit var emptyDelegate: EmptyDelegate

  private lateinit var pullUpDelegate: PullUpToLoadMoreDelegate

  private lateinit var itemDelegates: Array<ItemDelegate>

  private lateinit var recyclerViewHost: RecyclerViewHost

  /**
   * These are recomputed through the delegates on every read, so a count change takes effect at
   * the next layout or notification without any cached state.
   */
  private val headerCount: Int get() = headerDelegate.getCount()

  private val footerCount: Int get() = footerDelegate.getCount()

  private val loadMoreCount: Int get() = loadMoreDelegate.getCount()

  private val realItemCount: Int get() = realAdapter.itemCount

  /**
   * Empty real data hides the header, footer and load-more rows entirely. Example: 10 real items
   * with header 1, footer 1 and load-more 1 gives 13; 0 real items gives emptyDelegate's count.
   */
  override fun getItemCount(): Int =
    if (realItemCount == 0) {
      emptyDelegate.getCount()
    } else {
      realItemCount + headerCount + footerCount + loadMoreCount
    }

  /**
   * The checks run in this order, and a disabled delegate falls through to the real adapter.
   * Example: with header 1, 3 real items and footer 1, positions 1..3 map to real 0..2, the footer
   * is at 4 and load-more is at 5.
   */
  override fun getItemViewType(position: Int): Int {
    if (realItemCount == 0 && emptyDelegate.isEnable())
      return emptyDelegate.getItemViewTypeAt(position)
    if (position == 0 && headerDelegate.isEnable())
      return headerDelegate.getViewType()
    if (position == realItemCount + headerCount && footerDelegate.isEnable())
      return footerDelegate.getViewType()
    if (position == realItemCount + headerCount + footerCount && loadMoreDelegate.isEnable())
      return loadMoreDelegate.getViewType()
    return realAdapter.getItemViewType(position - headerCount)
  }

  /**
   * This runs again here because attach may have happened before a layout manager was set; the
   * flag turns later calls into no-ops. A delegate whose view type matches builds the holder;
   * otherwise the real adapter does.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    setupSpanSizeLookup()
    return itemDelegates
      .firstOrNull { it.getViewType() == viewType }
      ?.createViewHolder(parent) ?: realAdapter.onCreateViewHolder(parent, viewType)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
    // This runs for every bound position, internal ones included, before the real adapter is asked
    // to bind.
    maybeLoadMore(position)
    // Internal holders get no binding here. Real ones receive the position minus headerCount.
    if (!isInternalViewType(holder.itemViewType)) realAdapter.onBindViewHolder(
      holder,
      position - headerCount,
      payloads
    )
  }

  private fun maybeLoadMore(position: Int) {
    if (loadMoreCount != 0) {
      // Fires when the item two from the end is bound. Example: itemCount 13 with load-more
      // present fires at position 11, which is the footer row in the layout traced above.
      if (position == itemCount - 2) loadMoreDelegate.loadMore()
    }
  }

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    // The host must hold the RecyclerView before setupSpanSizeLookup runs, because that method
    // reads it back from the host.
    this.recyclerViewHost.onAttachedToRecyclerView(recyclerView)
    setupSpanSizeLookup()
    this.realAdapter.onAttachedToRecyclerView(recyclerView)
  }

  /**
   * True once setup has run for the current attachment, even without a GridLayoutManager. Cleared
   * on detach.
   */
  private var spanLookupInstalled: Boolean = false

  /**
   * Kept so that our own lookup, still installed after a reattach, is recognised by identity and
   * not wrapped inside a new one.
   */
  private var installedSpanLookup: GridLayoutManager.SpanSizeLookup? = null

  /**
   * Makes internal items span the whole row of a [GridLayoutManager] and attaches
   * the pull-up delegate, once per attached RecyclerView.
   */
  private fun setupSpanSizeLookup() {
    if (spanLookupInstalled) return
    // These early returns leave the flag false, so a later call can retry once a RecyclerView and
    // a layout manager exist.
    val recyclerView = recyclerViewHost.getRecyclerView() ?: return
    val layoutManager = recyclerView.layoutManager ?: return
    spanLookupInstalled = true
    if (layoutManager is GridLayoutManager && layoutManager.spanSizeLookup !== installedSpanLookup) {
      val originalLookup = layoutManager.spanSizeLookup
      val lookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
          // Internal rows span the whole row. Other rows ask the previous lookup using the
          // real-adapter position, defaulting to 1. Example: with spanCount 3, a header at 0 gets
          // 3.
          return if (isInternalViewType(getItemViewType(position))) {
            layoutManager.spanCount
          } else {
            originalLookup?.getSpanSize(position - headerCount) ?: 1
          }
        }
      }
      installedSpanLookup = lookup
      layoutManager.spanSizeLookup = lookup
    }
    // Runs for any layout manager, once per attachment.
    pullUpDelegate.onAttachedToRecyclerView(recyclerView)
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    recyclerViewHost.onDetachedFromRecyclerView(recyclerView)
    // The pull-up delegate is attached only when setup completed, so it is detached only in that
    // case.
    if (spanLookupInstalled) {
      pullUpDelegate.onDetachedFromRecyclerView(recyclerView)
    }
    spanLookupInstalled = false
    realAdapter.onDetachedFromRecyclerView(recyclerView)
  }

  /**
   * Internal holders use the default handling; all others are routed to the real adapter.
   */
  override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean =
    if (isInternalViewType(holder.itemViewType)) super.onFailedToRecycleView(holder)
    else realAdapter.onFailedToRecycleView(holder)

  /**
   * Routed by view type in the same way as above.
   */
  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    if (isInternalViewType(holder.itemViewType)) super.onViewRecycled(holder)
    else realAdapter.onViewRecycled(holder)
  }

  /**
   * 重要接口，监听real adapter的事件
   *
   * [RawAdapterDecorator]中要shift一些节点的更新position，所以用[mappingDataObserver]装饰
   */
  private val mappingDataObserver = object : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
      notifyDataSetChanged()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
      // Range changes without a payload are forwarded with a null payload.
      onItemRangeChanged(positionStart, itemCount, null)
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
      // Each real-adapter position is shifted by the headerCount read at notification time.
      // Example: with headerCount 1, a change at real 2 notifies position 3.
      notifyItemRangeChanged(
        positionStart + headerCount,
        itemCount,
        payload
      )
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
      notifyItemRangeInserted(
        positionStart + headerCount,
        itemCount
      )
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
      notifyItemRangeRemoved(
        positionStart + headerCount,
        itemCount
      )
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
      // Sends one move per item. Example: headerCount 1, from 0 to 5, itemCount 2 notifies (1,6)
      // then (2,7).
      for (i in 0 until itemCount) {
        notifyItemMoved(
          headerCount
              + fromPosition
              + i,
          headerCount
              + toPosition
              + i
        )
      }
    }
  }

  override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
    super.registerAdapterDataObserver(observer)
    // Registering an outer observer also subscribes mappingDataObserver to the real adapter, so
    // real changes arrive already shifted. Unregistering removes it again.
    realAdapter.registerAdapterDataObserver(mappingDataObserver)
  }

  override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
    super.unregisterAdapterDataObserver(observer)
    realAdapter.unregisterAdapterDataObserver(mappingDataObserver)
  }

  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    // Only a delegate with this view type is told about the attach; anything else goes to the real
    // adapter.
    val itemDelegate = itemDelegates.firstOrNull { it.getViewType() == holder.itemViewType }
    if (itemDelegate != null) {
      super.onViewAttachedToWindow(holder)
      itemDelegate.onAttachedToWindow()
    } else realAdapter.onViewAttachedToWindow(holder)
  }

  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    // Uses the internal range check instead of a delegate lookup.
    if (isInternalViewType(holder.itemViewType)) super.onViewDetachedFromWindow(holder)
    else realAdapter.onViewDetachedFromWindow(holder)
  }

  override fun getItemId(position: Int): Long {
    // Internal rows take the base adapter's id, RecyclerView.NO_ID by default. Real rows ask the
    // real adapter with the shifted position.
    return if (isInternalViewType(getItemViewType(position))) {
      super.getItemId(position)
    } else {
      realAdapter.getItemId(position - headerCount)
    }
  }

  // View types of the decorator's own items lie in a reserved range.
  private fun isInternalViewType(viewType: Int): Boolean = viewType in 15990784..16252928

  /**
   * Left empty because RecyclerView binds through the payload overload above, which is overridden
   * without calling this one.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
  }
}
