/*
 * Starts a pull-to-load request when the user drags toward the end of a list that can no longer
 * scroll that way. On attach, it stores the RecyclerView in its host and reads the touch slop and
 * scroll axis. It registers as an item touch listener only for strategy 243. Each drag is measured
 * from its ACTION_DOWN point, and a detach removes the listener.
 */
package com.bytedance.jedi.ext.adapter.decorator.internal

import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.util.concurrent.atomic.AtomicBoolean

class PullUpToLoadMoreDelegate : RecyclerView.OnItemTouchListener {

  private lateinit var loadMoreDelegate: LoadMoreDelegate

  private lateinit var recyclerViewHost: RecyclerViewHost

  private val recyclerView: RecyclerView?
    get() = recyclerViewHost.getRecyclerView()

  /**
   * Whether this delegate is registered as an item touch listener.
   */
  private val listenerAttached = AtomicBoolean(false)

  fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    recyclerViewHost.onAttachedToRecyclerView(recyclerView)
    val configuration = ViewConfiguration.get(recyclerView.context)
    touchSlop = configuration.scaledTouchSlop
    val layoutManager = recyclerView.layoutManager
    // Other layout managers leave isVertical at its previous value, which is false initially.
    if (layoutManager is LinearLayoutManager) {
      // If is LinearLayout manager or GridLayoutManager
      isVertical = layoutManager.orientation == RecyclerView.VERTICAL
    } else if (layoutManager is StaggeredGridLayoutManager) {
      // Just adapt for StaggeredGridLayoutManager
      isVertical = layoutManager.orientation == RecyclerView.VERTICAL
    }

    // The touch listener is only needed for this load-more strategy.
    if (loadMoreDelegate.getStrategy() == 243) {
      registerTouchListener(recyclerView)
    }
  }

  fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    recyclerViewHost.onDetachedFromRecyclerView(recyclerView)
    unregisterTouchListener(recyclerView)
  }

  private fun registerTouchListener(view: RecyclerView) {
    // The flag keeps a repeated attach from adding this listener twice, and lets unregister skip a
    // listener that was never added.
    if (!listenerAttached.get()) {
      view.addOnItemTouchListener(this)
      listenerAttached.set(true)
    }
  }

  private fun unregisterTouchListener(view: RecyclerView) {
    if (listenerAttached.get()) {
      view.removeOnItemTouchListener(this)
      listenerAttached.set(false)
    }
  }

  private var lastTouchY = 0f

  private var lastTouchX = 0f

  /**
   * Set on ACTION_DOWN and cleared after a pull load fires, so one gesture fires at most once.
   */
  private var isTouching = false

  private var touchSlop = 0

  private var isVertical = false

  override fun onInterceptTouchEvent(view: RecyclerView, event: MotionEvent): Boolean {
    if (event.action == MotionEvent.ACTION_DOWN) {
      lastTouchY = event.y
      lastTouchX = event.x
      isTouching = true
    }
    recyclerView?.apply {
      // Positive when the finger moves toward the list end. Example: down at y 800, now at 760,
      // with slop 24 gives delta 40, so the load fires if the list cannot scroll down.
      val delta = if (isVertical) lastTouchY - event.y else lastTouchX - event.x
      if (isTouching && delta > touchSlop && !canScrollForward(this)) {
        loadMoreDelegate.loadMoreFromPull()
        isTouching = false
      }
    }
    // Returning false never claims the gesture, so normal scrolling continues.
    return false
  }

  private fun canScrollForward(view: RecyclerView): Boolean =
    if (isVertical) view.canScrollVertically(1) else view.canScrollHorizontally(1)

  /**
   * Empty because this listener never intercepts, so RecyclerView does not route touches here.
   */
  override fun onTouchEvent(view: RecyclerView, event: MotionEvent) {}
  override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
