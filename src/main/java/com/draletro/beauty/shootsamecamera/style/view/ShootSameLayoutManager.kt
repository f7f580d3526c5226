package com.draletro.beauty.shootsamecamera.style.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.lemon.faceu.common.core.FuCore

/**
 * The shoot-same style strip: a horizontal list that settles one item under the centre, tells its
 * listener which item that is, and lets a PageTransformer scale each item by its distance from the
 * centre (fraction 0 in the middle, ±1 one item width away).
 */
class ShootSameLayoutManager : LinearLayoutManager(FuCore.getCore().context, HORIZONTAL, false) {

    interface PageTransformer {
        fun transformPage(layoutManager: ShootSameLayoutManager, view: View?, fraction: Float, position: Int)
    }

    interface OnItemSelectedListener {
        /** isIgnore: the selection settled while the list was loading. */
        fun onItemSelected(recyclerView: RecyclerView?, item: View?, position: Int, isIgnore: Boolean)
    }

    private val snapHelper = LinearSnapHelper()
    private var recyclerView: RecyclerView? = null
    private var pageTransformer: PageTransformer? = null
    private var itemSelectedListener: OnItemSelectedListener? = null
    private var selectedPosition = RecyclerView.NO_POSITION
    private var loading = false

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                dispatchSelection()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            transformChildren()
        }
    }

    /** Becomes the list's layout manager and starts at selectedPosition. */
    fun attachToRecyclerView(recyclerView: RecyclerView, selectedPosition: Int) {
        this.recyclerView = recyclerView
        recyclerView.layoutManager = this
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
        scrollToPosition(selectedPosition)
    }

    fun setPageTransformer(transformer: PageTransformer) {
        pageTransformer = transformer
        transformChildren()
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        itemSelectedListener = listener
    }

    fun setLoading(isLoading: Boolean) {
        loading = isLoading
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        transformChildren()
        // Told after the layout pass, so the listener may change the adapter.
        recyclerView?.post { dispatchSelection() }
    }

    /** Tells the listener once for each new item settled under the centre. */
    private fun dispatchSelection() {
        val view = snapHelper.findSnapView(this) ?: return
        val position = getPosition(view)
        if (position == RecyclerView.NO_POSITION || position == selectedPosition) {
            return
        }
        selectedPosition = position
        itemSelectedListener?.onItemSelected(recyclerView, view, position, loading)
    }

    private fun transformChildren() {
        val transformer = pageTransformer ?: return
        val center = (paddingLeft + width - paddingRight) / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            val childWidth = getDecoratedMeasuredWidth(child).coerceAtLeast(1)
            transformer.transformPage(this, child, (childCenter - center) / childWidth, getPosition(child))
        }
    }
}
