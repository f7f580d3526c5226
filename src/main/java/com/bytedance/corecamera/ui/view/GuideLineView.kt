/*
 * Draws a grid over its own area: rowNumber horizontal and columnNumber vertical lines, evenly
 * spaced, using a paint built once at construction from XML attributes. A global layout listener
 * copies the view's size into viewWidth and viewHeight, and that listener is registered only while
 * the view is attached; onDraw works from those copies, not from width and height.
 * applyMarginsAndShow aligns the view with the top and bottom margins from CameraShadeView's
 * shared accessor and shows or hides it.
 */
package com.bytedance.corecamera.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.bytedance.util.Logger
import com.lorsavia.liteinternational.R

class GuideLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    companion object {

    }

    private lateinit var paint: Paint
    /**
     * These public fields are written only by the layout listener, so both stay 0 until the first
     * layout pass after attach.
     */
    @JvmField
    var viewWidth = 0
    @JvmField
    var viewHeight = 0

    private val offsetDivisor = 2

    private var rowNumber = 2
    private var columnNumber = 2
    private var lineWidth = 2
    private var color = 0

    private val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        viewWidth = width
        viewHeight = height
    }

    init {
        initPaint(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        if (attrs == null) return

        // Values are read by their position in this int array, not by attribute id: index 0 is the
        // column count, 1 the color, 2 the width and 3 the row count. When attrs is null, every
        // field keeps its default.
        context.obtainStyledAttributes(
            attrs,
            intArrayOf(R.attr.column_number, R.attr.line_color, R.attr.line_width, R.attr.row_number)
        ).let { array ->
            lineWidth = array.getDimension(2, 2f).toInt()
            rowNumber = array.getInt(3, 2)
            columnNumber = array.getInt(0, 2)
            color = array.getColor(1, resources.getColor(android.R.color.white))
            array.recycle()
        }
    }

    private fun initPaint(attrs: AttributeSet?) {
        readAttributes(attrs)

        //初始化画笔
        paint = Paint()
        //设置是否抗锯齿
        paint.isAntiAlias = true
        //设置画笔宽度
        paint.strokeWidth = lineWidth.toFloat()
        //设置画笔颜色
        paint.color = color
    }

    private fun setShow(isShow: Boolean) {
        visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * This needs existing layout params of type MarginLayoutParams, or the cast throws. Assigning
     * them back makes the view lay out again with the new margins.
     */
    fun applyMarginsAndShow(show: Boolean) {
        //margins top bottom
        (layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = CameraShadeView.sharedAccessor.getTopMargin()
            bottomMargin = CameraShadeView.sharedAccessor.getBottomMargin()
        }.let { layoutParams = it }
        setShow(show)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // It is paired with the removal in onDetachedFromWindow, so the observer keeps no listener
        // once the view leaves the window.
        viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (rowNumber <= 0 && columnNumber <= 0) {
            Logger.w(
                "GuideLineView",
                "lineWidthNumber and lineHeightNumber can't less than 0!"
            )
            return
        }

        if (rowNumber > viewWidth) {
            Logger.w("GuideLineView", "lineNumber can't exceed viewWidth!")
            return
        }

        if (rowNumber > viewHeight) {
            Logger.w("GuideLineView", "lineNumber can't exceed viewWidth!")
            return
        }

        //绘制row横线
        val startHeight = viewHeight % maxOf(1, rowNumber + 1) / offsetDivisor
        // Each line sits at rowOffset times count, plus half the leftover pixels, which centers
        // the grid. For example, viewHeight 1001 with 2 rows gives rowOffset 333, leftover 1001 %
        // 3 = 2 and a start of 1, so the lines fall at y = 334 and 667. maxOf(1, …) keeps the
        // divisor positive, and a count of zero or less runs no loop.
        val rowOffset = viewHeight / maxOf(1, rowNumber + 1)
        for (count in 1 until rowNumber + 1) {
            canvas.drawLine(
                0f,
                (rowOffset * count + startHeight).toFloat(),
                viewWidth.toFloat(), (rowOffset * count + startHeight).toFloat(), paint
            )
        }

        // 绘制column纵线
        val startWidth = viewWidth % maxOf(1, columnNumber + 1) / offsetDivisor
        val columnOffset = viewWidth / maxOf(1, columnNumber + 1)
        for (count in 1 until columnNumber + 1) {
            canvas.drawLine(
                (columnOffset * count + startWidth).toFloat(), 0f,
                (columnOffset * count + startWidth).toFloat(), viewHeight.toFloat(), paint
            )
        }
    }
}
