/*
 * Draws a thin track line across the vertical centre of the image view, with a highlighted segment
 * that marks position out of total, and draws the image over both. setProgress works out the
 * segment from the current width and asks for a redraw, and onDraw reads the stored ends.
 */
package com.mimenix.feedx.template.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.mimenix.infrastructure.util.DimensionUtils as ac
import com.mimenix.feedx.R

class FeedPositionImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var startX: Float = 0f
    private var endX: Float = 0f
    private val highlightPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = ac.dp2px(1f).toFloat()
        color = ContextCompat.getColor(context, R.color.color_ff88ab)
    }
    private val trackPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = ac.dp2px(1f).toFloat()
        color = ContextCompat.getColor(context, R.color.feed_page_position_bg)
    }

    fun setProgress(position: Int, total: Int) {
        val width = width.toFloat()
        // Width 300, total 3, position 1 gives itemWidth 100 and a segment from 100 to 200. Before
        // layout the width is 0, so the segment stays empty until this is called again.
        val itemWidth = width / total
        startX = itemWidth * position
        endX = startX + itemWidth
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        val centerY = (height / 2).toFloat()
        canvas?.drawLine(0f, centerY, width.toFloat(), centerY, trackPaint)
        canvas?.drawLine(startX, centerY, endX, centerY, highlightPaint)
        // Calling super last draws the image on top of the lines.
        super.onDraw(canvas)
    }

}
