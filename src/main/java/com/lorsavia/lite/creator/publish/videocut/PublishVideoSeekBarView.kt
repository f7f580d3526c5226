package com.lorsavia.lite.creator.publish.videocut

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The bar of [PublishVideoSeekLayout]: the whole video as a track, the selected window framed by a
 * border, and a marker for the playback position inside the window.
 */
class PublishVideoSeekBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#33000000") }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        color = Color.WHITE
    }
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    /** Start and end of the selected window, as fractions of the whole video. */
    var windowStart = 0f
        private set
    var windowEnd = 1f
        private set

    /** Playback position as a fraction of the selected window. */
    private var currentPos = 0f

    fun setBorderColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    fun setWindow(start: Float, end: Float) {
        windowStart = start.coerceIn(0f, 1f)
        windowEnd = end.coerceIn(windowStart, 1f)
        invalidate()
    }

    fun setCurrentPos(pos: Float) {
        currentPos = pos.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        canvas.drawRect(0f, 0f, w, h, trackPaint)
        val left = windowStart * w
        val right = windowEnd * w
        val inset = borderPaint.strokeWidth / 2
        canvas.drawRect(left + inset, inset, right - inset, h - inset, borderPaint)
        val markerX = left + (right - left) * currentPos
        canvas.drawRect(markerX - inset, 0f, markerX + inset, h, markerPaint)
    }
}
