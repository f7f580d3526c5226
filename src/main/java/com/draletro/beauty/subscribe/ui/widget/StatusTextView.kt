/*
 * A TextView that, while showHint is true, paints a filled rectangle of hintWidth by hintHeight at
 * its top-left corner, over its text. The size and colour are read from XML attributes once, in
 * the constructor, and initPaint builds the paint and rectangle from them. Later changes to
 * hintWidth or hintHeight do not move the drawn rectangle. updateLayoutForHint does use the new
 * values, when it switches the view between the hint size and wrap-content.
 */
package com.draletro.beauty.subscribe.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView

import com.lorsavia.liteinternational.R
import com.draletro.beauty.subscribe.gifloader.SubLog

class StatusTextView : TextView{

    val TAG = "StatusTextView"

    var hintWidth:Int = 1
    var hintHeight:Int = 1
    var hintBackgroundColor: Int = Color.GRAY
    var paint: Paint = Paint()
    lateinit var rect:Rect
    var showHint = true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The result indexes follow this array's order: 0 is the colour, 1 the height and 2 the
        // width.
        val array = context.obtainStyledAttributes(
            attrs,
            intArrayOf(R.attr.hintBackgroundColor, R.attr.hintHeight, R.attr.hintWidth),
            defStyleAttr,
            0
        )
        try {
            // A missing width or height attribute gives 0, replacing the initial 1, and then the
            // rectangle is empty. A missing colour falls back to a light gray.
            hintWidth = array.getDimension(2, 0f).toInt()
            hintHeight = array.getDimension(1, 0f).toInt()
            hintBackgroundColor = array.getColor(0,Color.parseColor("#EBEBEB"))
        } catch (exp: Exception) {
            SubLog.e(TAG, "has a exception", exp)
        } finally {
            // The array is recycled in finally, so it is released even if reading it throws.
            array.recycle()
        }

        initPaint()

    }

    private fun initPaint() {
        paint.color = hintBackgroundColor
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL  //设置填充
        rect = Rect(0,0, hintWidth, hintHeight)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (showHint) {
            // This is drawn after super.onDraw, so the rectangle covers any text beneath it.
            canvas?.drawRect(rect,paint)
        }
    }
    fun updateLayoutForHint(boHint: Boolean) {
        showHint = boHint
        // The view must already have layout params, for example after being added to a parent;
        // otherwise setting width fails.
        val layoutParams = layoutParams
        if (boHint) {
            layoutParams.width = hintWidth
            layoutParams.height = hintHeight
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        setLayoutParams(layoutParams)
        // setLayoutParams asks for a new layout. invalidate forces a redraw, so the showHint
        // change appears even when the size stays the same.
        invalidate()
    }
}
