/*
 * Item decoration that gives grid cells horizontal and vertical gaps from one spacing value. Each
 * item's insets depend on its column (position modulo spanCount) and on whether it sits in the
 * first row.
 */
package com.draletro.beauty.uiwidget.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.frameworks.apm.trace.MethodCollector

class SpacesItemDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, container: RecyclerView, state: RecyclerView.State) {
        MethodCollector.i(74961)
        val position = container.getChildLayoutPosition(view)
        when {
            // With spacing 30 and spanCount 3, the first column gets right 20, middle cells 10 on
            // each side and the last column left 20, so every gap between cells adds up to 30.
            position % spanCount == 0 -> {
                outRect.left = 0
                outRect.right = spacing * 2 / 3
            }
            position % spanCount == spanCount - 1 -> {
                outRect.left = spacing * 2 / 3
                outRect.right = 0
            }
            else -> {
                outRect.left = spacing / 3
                outRect.right = spacing / 3
            }
        }

        // Only first-row positions get no top inset; every item gets half spacing below.
        if (position < spanCount) {
            outRect.top = 0
        } else {
            outRect.top = spacing / 2
        }

        // This bottom plus the next row's top gives a row gap of spacing, e.g. 15 + 15 for 30.
        outRect.bottom = spacing / 2
        MethodCollector.o(74961)
    }
}
