/*
 * Draws a filled, outlined circle that previews the brush size. The view fades in on each value
 * change and fades out again a second later. setValue makes the view opaque, stores the value,
 * redraws and reschedules the hide runnable. onDraw maps the value linearly between minSize and
 * maxSize. setPreviewSize changes only the upper bound.
 */
package com.lemon.brush.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.lemon.faceu.common.units.DimensionUtil

class BrushSizePreviewView : View {
    private var paint: Paint
    private var fillPaint: Paint

    private var minSize = 0
    private var maxSize = 0

    private val strokeWidth = DimensionUtil.dpToPx(2f).toFloat()
    private val strokeColor = Color.WHITE

    var previewValue = 0
    /**
     * Exposes the fade-out runnable so callers can post or remove it on their own handler.
     */
    val hide get() = hideRunnable

    private val hideRunnable = Runnable {
        animate().alpha(0f).setDuration(300).start()
    }

    constructor(ctx: Context) : this(ctx, null)
    constructor(ctx: Context, set: AttributeSet?) : this(ctx, set, 0)
    constructor(ctx: Context, set: AttributeSet?, defStyle: Int) : super(ctx, set, defStyle){
        paint = Paint()
        fillPaint = Paint()
        minSize = DimensionUtil.dpToPx(8).toInt()
        maxSize = DimensionUtil.dpToPx(26).toInt()

        // Starts fully transparent, so nothing shows until the first setValue.
        alpha = 0f

        paint.isAntiAlias = true
        paint.strokeWidth = strokeWidth
        paint.color = strokeColor
        paint.style = Paint.Style.STROKE

        fillPaint.isAntiAlias = true
        fillPaint.color = Color.parseColor("#33000000")
        fillPaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.run {
            drawCircle(
                width / 2f,
                height / 2f,
                minSize + (maxSize - minSize) * previewValue / 100f,
                fillPaint
            )
        }
        canvas?.run {
            drawCircle(
                width / 2f,
                height / 2f,
                minSize + (maxSize - minSize) * previewValue / 100f,
                paint
            )
        }
    }

    /**
     * Does not invalidate, so the new bound appears on the next draw.
     */
    fun setPreviewSize(isBrush: Boolean) {
        maxSize = if (isBrush) {
            DimensionUtil.dpToPx(26).toInt()
        } else {
            DimensionUtil.dpToPx(42).toInt()
        }
    }

    fun setValue(value: Int) {
        // Clearing any pending hide and stopping a running fade lets quick successive calls keep
        // the view shown, so only the last call's hide runs.
        handler.removeCallbacks(hideRunnable)
        animate().cancel()
        alpha = 1f
        previewValue = value
        invalidate()
        handler.postDelayed(hideRunnable, 1000)
    }
}
