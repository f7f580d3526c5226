/*
 * Horizontally scrolling strip that hosts a BrushColorView and tells scroll gestures apart from
 * taps. The child posts a delayed pick on each touch down. Before picking, it asks this bar
 * whether a move arrived in between, and the bar answers with its dragging flag, which the child
 * resets on each touch down. Picks that go through are passed on to colorPicker as parsed color
 * ints.
 */
package com.lemon.brush.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.HorizontalScrollView

import com.lorsavia.liteinternational.R

class BrushColorBar : HorizontalScrollView {

    /**
     * True from the first ACTION_MOVE seen here until the next touch down on the child.
     */
    var dragging = false
    var colorPicker: ColorPickListener? = null

    interface ColorPickListener {
        fun onColorPicked(color: Int)
    }

    private var colorView: BrushColorView? = null

    constructor(ctx: Context) : this(ctx, null)
    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)
    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        ctx,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.brush_color_bar_layout, this)
        colorView = findViewById<BrushColorView>(R.id.view_brush_color_view)

        colorView?.actionListener = object : BrushColorView.ColorViewListener {
            override fun shouldIgnoreSelection(): Boolean {
                return dragging
            }

            override fun onTouchDown() {
                dragging = false
            }

            override fun onColorSelected(color: Int) {
                colorPicker?.onColorPicked(color)
            }
        }
    }

    fun setColorList(colorStrList: List<String>) {
        colorView?.setColors(colorStrList)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // a move means the bar is being scrolled, so a pending color pick is skipped
        if (ev != null && ev.action == MotionEvent.ACTION_MOVE) {
            dragging = true
        }
        return super.onTouchEvent(ev)
    }

    fun setColor(colorStr: String) {
        colorView?.setColor(colorStr)
    }

    /**
     * Same as assigning colorPicker directly; a later call replaces the earlier listener.
     */
    fun setColorPick(pick: ColorPickListener) {
        this.colorPicker = pick
    }
}
