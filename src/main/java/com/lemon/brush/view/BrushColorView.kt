/*
 * Draws a row of fixed-size color cells from color strings, outlines the selected cell in white,
 * and turns a tap into a color pick. A touch down records the x position and schedules a pick 200
 * ms later on the main thread. The listener can veto that pick, which the enclosing scroll bar
 * does after a scroll. The view's width equals cell width times color count, so it grows with the
 * list and scrolls inside its parent.
 */
package com.lemon.brush.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.lemon.faceu.common.units.DimensionUtil

class BrushColorView : View {

    interface ColorViewListener {
        fun onColorSelected(color: Int)
        fun shouldIgnoreSelection(): Boolean
        fun onTouchDown()
    }

    private var contentWidth = 0
    var touchX = 0f
    var actionListener: ColorViewListener? = null

    private val cellWidth: Float = DimensionUtil.dpToPx(31f).toFloat()
    private val cellHeight: Float = DimensionUtil.dpToPx(36f).toFloat()
    /**
     * Top offset that centers a 36dp cell in the 38dp-high view, which works out to 1dp.
     */
    private var cellTop: Float
    private val viewHeight = DimensionUtil.dpToPx(38).toInt()
    private val selectPaint: Paint
    private val strokeWidth: Float
    val uiHandler: Handler
    /**
     * Starts at 5, so the sixth cell is outlined until setColor or a pick changes it; -1 hides the
     * outline.
     */
    private var selectedIndex = 5

    var colorList: List<String> = mutableListOf()
    private val colorPaints = mutableListOf<Paint>()

    constructor(ctx: Context) : this(ctx, null) {}
    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0) {}
    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr : Int) : super(ctx, attrs, defStyleAttr) {

        cellTop = (viewHeight - cellHeight) / 2f
        strokeWidth = DimensionUtil.dpToPx(2f).toFloat()
        uiHandler = Handler(Looper.getMainLooper())
        selectPaint = Paint()
        selectPaint.color = Color.WHITE
        selectPaint.isAntiAlias = true
        selectPaint.style = Paint.Style.STROKE
        selectPaint.strokeWidth = strokeWidth
        selectPaint.strokeCap = Paint.Cap.ROUND
    }

    // runs shortly after a touch down; skipped when the listener reports a scroll in between
    private val delayedSelectRunnable = object : Runnable {
        override fun run() {
            if (actionListener?.shouldIgnoreSelection() == true) return
            val index = positionToIndex(touchX.toInt())
            // A tap past the last cell gives an index beyond the list and picks nothing, but the
            // view still redraws.
            if (index < colorList.size) {
                actionListener?.onColorSelected(Color.parseColor(colorList[index]))
                selectedIndex = index;
            }
            invalidate()
        }
    }

    private fun createPaint(colorStr: String): Paint {
        return Paint().apply {
            isAntiAlias = true
            color = Color.parseColor(colorStr)
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for any string it cannot parse, so one bad
     * entry aborts the call with the paints only partly rebuilt.
     */
    fun setColors(colorList: List<String>) {
        this.colorList = colorList
        colorPaints.clear()
        colorList.forEach { colorStr ->
            colorPaints.add(createPaint(colorStr))
        }
        contentWidth = cellWidth.toInt() * colorList.size
    }

    /**
     * Integer division by the truncated cell width; with a 93-pixel cell, x = 200 gives index 2.
     */
    fun positionToIndex(x: Int): Int {
        return x / cellWidth.toInt()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        for (i in 0 until colorPaints.size) {
            canvas?.drawRect(cellWidth * i, cellTop, cellWidth * (i + 1), cellTop + cellHeight, colorPaints[i])
        }
        if (selectedIndex >= 0) {
            canvas?.drawRect(cellWidth * selectedIndex, cellTop, cellWidth * (selectedIndex+1), cellTop + cellHeight, selectPaint)
        }
    }

    /**
     * Ignores the parent's size constraints, and the width is 0 until setColors has run.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(contentWidth, viewHeight)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            actionListener?.onTouchDown()
            touchX = event.x
            // Removing first keeps only one pick pending at a time, so a quick second tap restarts
            // the 200 ms wait.
            uiHandler.removeCallbacks(delayedSelectRunnable)
            uiHandler.postDelayed(delayedSelectRunnable, 200)
        }
        return super.onTouchEvent(event)
    }

    /**
     * Uses exact string comparison, so the same color written in a different case does not match;
     * with duplicates the first match wins.
     */
    fun setColor(colorStr: String) {
        var found = false
        for (i in 0 until colorList.size) {
            if (colorList[i] == colorStr) {
                found = true
                selectedIndex = i
                break
            }
        }
        if (!found) {
            selectedIndex = -1
        }
        invalidate()
    }
}
