/*
 * Extends LinearLayoutManager with a switch that can turn off horizontal scrolling. It also
 * catches IndexOutOfBoundsException during layout and horizontal scrolling, logs it and carries on
 * instead of letting it propagate.
 */
package com.draletro.beauty.mc.preview.panel.module.style

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lm.components.log.Logger

class WrapContentLinearLayoutManager : LinearLayoutManager {
    companion object {
        private const val TAG = "WrapContentLinearLayoutManager"
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, orientation: Int, reverseLayout: Boolean)
            : super(context, orientation, reverseLayout) {
    }

    private var scrollEnabled = true

    /**
     * When the switch is off, RecyclerView treats the list as not scrollable horizontally;
     * vertical behaviour stays with the superclass.
     */
    override fun canScrollHorizontally(): Boolean {
        return scrollEnabled && super.canScrollHorizontally()
    }

    fun setScrollEnabled(scrollEnabled: Boolean) {
        this.scrollEnabled = scrollEnabled
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Logger.e(TAG, "IOOBE happens in recyclerview")
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // Stays 0 if the scroll throws, so RecyclerView sees that no distance was consumed.
        var scrollRange = 0
        try {
            scrollRange = super.scrollHorizontallyBy(dx, recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Logger.e(TAG, "IOOBE happens in recyclerview")
        }
        return scrollRange
    }
}
