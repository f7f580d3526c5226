/*
 * A text view that paints a rounded pill behind its text, split at a progress fraction into a
 * translucent track on the right and an opaque fill on the left. init sets up both paints and
 * three reusable rectangles. Each onDraw sizes the rectangles from the current width and progress,
 * clips to one side at a time and draws the full rounded shape with that side's paint, then lets
 * the text draw on top. getRadius is open so subclasses can change the corner shape.
 */
package com.draletro.beauty.libadbanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class ProgressButton : AppCompatTextView {
    /**
     * This is the fraction of the width that is filled, and it starts at 1, so a new button draws
     * fully filled. At 0 only the track is drawn, and at 1 or more only the fill.
     */
    private var mProgress: Float = 1f
    private var trackColor: Int = 0
    private var progressColor: Int = 0

    private lateinit var trackPaint: Paint
    private lateinit var progressPaint: Paint

    private lateinit var roundRect: RectF
    private lateinit var trackClipRect: RectF
    private lateinit var progressClipRect: RectF

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun updateRects(width: Float, height: Float, progress: Float) {
        roundRect.set(0f, 0f, width, height)
        trackClipRect.set(progress, 0f, width, height)
        progressClipRect.set(0f, 0f, progress, height)
    }

    private fun init() {
        // The track uses the same RGB as the fill at alpha 102 of 255, which is about 40 percent
        // opacity.
        trackColor = Color.argb(102, 255, 138, 180)
        progressColor = Color.argb(255, 255, 138, 180)

        trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        trackPaint.color = trackColor
        trackPaint.style = Paint.Style.FILL

        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        progressPaint.color = progressColor
        progressPaint.style = Paint.Style.FILL

        roundRect = RectF()
        trackClipRect = RectF()
        progressClipRect = RectF()
    }

    open fun getRadius(): Float{
        // Half the height turns both ends into full semicircles.
        return 0.5f * height
    }

    override fun onDraw(canvas: Canvas) {
        val width = width.toFloat()
        val height = height.toFloat()
        val r = getRadius()
        // For example, a width of 200 and progress 0.3 put the edge at 60, so the track clip spans
        // 60 to 200 and the fill clip spans 0 to 60.
        val progressWidth = mProgress * width
        updateRects(width, height, progressWidth)

        // Unfilled track to the right of the progress edge
        if (mProgress < 1) {
            canvas.save()
            canvas.clipRect(trackClipRect)
            canvas.drawRoundRect(roundRect, r, r, trackPaint)
            canvas.restore()
        }

        // Filled part to the left of the progress edge
        if (mProgress > 0) {
            canvas.save()
            canvas.clipRect(progressClipRect)
            canvas.drawRoundRect(roundRect, r, r, progressPaint)
            canvas.restore()
        }

        // This is called last so the text is drawn over both halves of the pill.
        super.onDraw(canvas)
    }

    /**
     * The value is only stored; the change shows the next time the view is drawn.
     */
    fun setProgress(mProgress: Float) {
        this.mProgress = mProgress
    }
}
