/*
 * Draws a row of small dots that mirrors the pages of a looping pager and marks one of them as
 * current. setCircleCount rebuilds the dots, and setSelectPosition takes a pager position that
 * still counts the padding page at each end, maps it back to a dot index, and moves the enabled
 * flag from the old dot to the new one. The current index is kept in selectedPosition between
 * calls so the previous dot can be turned off.
 */
package com.lemon.faceu.mainpage.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.lm.components.utils.DensityUtils
import com.lorsavia.liteinternational.R

class CircleIndicator: LinearLayout {
    private var selectedPosition: Int = 0
    private var count: Int = 0
    /**
     * Gap placed to the left of every dot, including the first one.
     */
    private val dotMargin: Int = DensityUtils.dpToPx(6f)

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor (context: Context, attr: AttributeSet?, defstyle: Int) : super(context, attr, defstyle) {
    }

    /**
     * Replaces every child with fresh disabled dots, so the highlighted dot is lost until
     * setSelectPosition is called again, while selectedPosition keeps its old value.
     */
    fun setCircleCount(circleCount: Int) {
        count = circleCount
        updateCircles()
    }

    fun setSelectPosition(position: Int) {

        val validPosition = toValidPosition(position)

        // Safe calls matter here: with zero or one page there are no children, and a stale
        // selectedPosition may point past a rebuilt, shorter row.
        getChildAt(selectedPosition)?.isEnabled = false

        getChildAt(validPosition)?.isEnabled = true

        selectedPosition = validPosition
    }

    private fun updateCircles() {
        this.removeAllViews()
        // A single page needs no indicator, so a count of zero or one leaves the row empty.
        if(count <= 1) {
            return
        }

        for(i in 1 .. count) {

            val dot = View(context)

            dot.isEnabled = false
            dot.setBackgroundResource(R.drawable.tab_circle_background)


            val dotParam = LayoutParams(DensityUtils.dpToPx(10f), DensityUtils.dpToPx(10f))
            dotParam.leftMargin = dotMargin
            dot.layoutParams = dotParam

            addView(dot)
        }
    }

    private fun toValidPosition(position: Int): Int {

        // Drops the leading padding page. Anything below 1 maps to the last dot, and anything above
        // count falls back to dot 0. With count 3, position 2 gives dot 1 and position 4 gives dot 0.
        val idx = position - 1

        if(idx < 0) {
            return count - 1
        }
        if(idx >= count) {
            return 0
        }
        return idx
    }
}
