package com.lm.components.disk.dm.ui.detail

import android.graphics.Canvas
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Pins the header of the topmost visible bucket at the top of the list (the next header pushes it
 * up) and passes a tap on the pinned header to its view with one of [clickableIds].
 */
class HeaderItemDecoration(
    private val parent: RecyclerView,
    private val clickableIds: List<Int>,
    private val isHeader: (position: Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    private var headerHolder: RecyclerView.ViewHolder? = null
    private var headerPosition = RecyclerView.NO_POSITION
    // Where the pinned header was last drawn, and whether it is shown.
    private var headerTop = 0f
    private var headerShown = false

    init {
        parent.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headerPosition = RecyclerView.NO_POSITION
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged()
        })
        parent.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            private val touchSlop = ViewConfiguration.get(parent.context).scaledTouchSlop
            private var downX = 0f
            private var downY = 0f
            private var downInHeader = false

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = e.x
                        downY = e.y
                        downInHeader = headerContains(e.y)
                    }
                    MotionEvent.ACTION_UP -> if (downInHeader && headerContains(e.y) &&
                        Math.abs(e.x - downX) < touchSlop && Math.abs(e.y - downY) < touchSlop
                    ) {
                        downInHeader = false
                        findClickable(e.x, e.y - headerTop)?.performClick()
                        // The tap belongs to the pinned header, not to the row drawn under it.
                        return true
                    }
                    MotionEvent.ACTION_CANCEL -> downInHeader = false
                }
                return false
            }
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        headerShown = false
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) {
            return
        }
        val position = (topPosition downTo 0).firstOrNull { isHeader(it) } ?: return
        val header = getHeaderView(parent, position) ?: return
        // The next header, once it reaches the pinned one's bottom, pushes it up.
        var top = 0f
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.bottom > header.height && child.top <= header.height) {
                val childPosition = parent.getChildAdapterPosition(child)
                if (childPosition != RecyclerView.NO_POSITION && childPosition != position && isHeader(childPosition)) {
                    top = (child.top - header.height).toFloat()
                }
                break
            }
        }
        c.save()
        c.translate(0f, top)
        header.draw(c)
        c.restore()
        headerTop = top
        headerShown = true
    }

    private fun getHeaderView(parent: RecyclerView, position: Int): View? {
        val adapter = parent.adapter ?: return null
        var holder = headerHolder
        if (holder == null || holder.itemViewType != adapter.getItemViewType(position)) {
            holder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
            headerHolder = holder
            headerPosition = RecyclerView.NO_POSITION
        }
        if (headerPosition != position) {
            adapter.bindViewHolder(holder, position)
            headerPosition = position
            measure(parent, holder.itemView)
        }
        return holder.itemView
    }

    private fun measure(parent: RecyclerView, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val params = view.layoutParams
        val childWidth = ViewGroup.getChildMeasureSpec(
            widthSpec, parent.paddingLeft + parent.paddingRight,
            params?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        )
        val childHeight = ViewGroup.getChildMeasureSpec(
            heightSpec, parent.paddingTop + parent.paddingBottom,
            params?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    private fun headerContains(y: Float): Boolean {
        val header = headerHolder?.itemView ?: return false
        return headerShown && y >= headerTop && y < headerTop + header.height
    }

    private fun findClickable(x: Float, y: Float): View? {
        val header = headerHolder?.itemView ?: return null
        val bounds = Rect()
        for (id in clickableIds) {
            val view = header.findViewById<View>(id) ?: continue
            if (view.visibility != View.VISIBLE) {
                continue
            }
            view.getDrawingRect(bounds)
            if (view !== header) {
                (header as ViewGroup).offsetDescendantRectToMyCoords(view, bounds)
            }
            if (bounds.contains(x.toInt(), y.toInt())) {
                return view
            }
        }
        return null
    }
}
