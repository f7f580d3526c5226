/*
 * Gives the first item of each group in a RecyclerView a wider left gap and draws a marker inside
 * that gap. Subclasses decide which items start a group through isStartOfGroup, using the adapter
 * position and the view tag. getItemOffsets and onDrawOver both call it, so it must answer the
 * same way for the same item. The paint colors follow the darkTheme flag and are refreshed by
 * setDarkTheme. init turns on the vertical line marker.
 */
package com.draletro.beauty.mc.preview.panel.module.style

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.utils.file.DebugSwitch

abstract class StyleItemDecoration(
    private var darkTheme: Boolean,
    private var compact: Boolean,
) : RecyclerView.ItemDecoration() {

    /**
     * The wider gap for group starts. Markers are centred at half of it, so they sit midway
     * between the previous item and the child.
     */
    private val selectedLeftOffset = DebugSwitch.dipToPx(12f)
    private val normalLeftOffset = DebugSwitch.dipToPx(5f)
    private val paddingTop = DebugSwitch.dipToPx(4f)
    private val iconOffsetDefault = DebugSwitch.dipToPx(6.5f)
    /**
     * In compact mode the line gets no extra shift, so it spans exactly the icon height.
     */
    private val iconOffsetSelected = 0
    private val radius = DebugSwitch.dipToPx(3f)

    private var dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var showDots = false
    private var showLine = false

    private fun lineColor() = if (darkTheme) {
        Color.parseColor("#33FFFFFF")
    } else {
        Color.parseColor("#334A4A4A")
    }

    private fun dotColor() = if (darkTheme) {
        Color.parseColor("#80ffffff")
    } else {
        Color.parseColor("#FF8AB4")
    }

    /**
     * Only the paints change here; the new colors appear on the next draw pass.
     */
    fun setDarkTheme(isDarkTheme: Boolean) {
        darkTheme = isDarkTheme
        dotPaint.color = dotColor()
        linePaint.color = lineColor()
    }

    init {
        dotPaint.color = dotColor()
        linePaint.color = lineColor()

        showLine = true
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for views being
        // removed, and subclasses receive that value unchanged.
        if (isStartOfGroup(parent.getChildAdapterPosition(view), view.tag)) {
            outRect.left = selectedLeftOffset
        } else {
            outRect.left = normalLeftOffset
        }
    }

    abstract fun isStartOfGroup(position: Int, tag: Any?): Boolean

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val childCount = parent.childCount
        for (i in 0 until childCount) {

            val child = parent.getChildAt(i)

            val itemPosition = parent.getChildAdapterPosition(child)

            if (isStartOfGroup(itemPosition, child.tag)) {
                if (showDots) {
                    // For example, with child.left of 100px and a 36px group gap (12dp at density
                    // 3), the dot centre is at x = 82, inside the gap. Vertically it sits at the
                    // child's middle, shifted down by paddingTop.
                    val centerX = child.left - selectedLeftOffset / 2
                    val centerY = (child.top + child.bottom) / 2 + paddingTop
                    // The color is recomputed for every dot, so a theme change shows here even if
                    // the paint was not updated.
                    dotPaint.color = dotColor()
                    c.drawCircle(centerX.toFloat(), centerY.toFloat(), radius.toFloat(), dotPaint)
                }

                if (showLine) {
                    // Every group-start child must contain a view with this id, because its top
                    // and bottom are read without a null check.
                    val icon = child.findViewById<View>(R.id.iv_filter_item_icon)
                    val startX = child.left - selectedLeftOffset / 2
                    // In default mode both ends move down by 6.5dp, which shifts the line without
                    // changing its length.
                    val startY = icon.top + if (compact) iconOffsetSelected else iconOffsetDefault
                    val endY = icon.bottom + if (compact) iconOffsetSelected else iconOffsetDefault
                    c.drawLine(
                        startX.toFloat(),
                        startY.toFloat(),
                        startX.toFloat(),
                        endY.toFloat(),
                        linePaint
                    )
                }
            }
        }
    }
}
