/*
 * Draws two outlines over a gesture layout: a rotated border around a highlighted sticker and a
 * rotated, round-cornered frame for the video. highlightRect and setVideoFrame store geometry in
 * fields and invalidate. onDraw then paints each outline only while its flag is set. setVideoFrame
 * computes its centre from measuredWidth and measuredHeight, so it gives a useful position only
 * after the view has been measured.
 */
package com.mimenix.libcutsame.view.gesture

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.mimenix.infrastructure.util.DimensionUtils
import com.mimenix.libcutsame.R
import com.mimenix.libcutsame.widget.gesture.BaseGestureLayout

class InfoStickerEditorGestureLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseGestureLayout(context, attrs, defStyleAttr) {

    companion object {

        /**
         * Grows the video frame outward on every side, so the stroke sits just outside the given
         * width and height.
         */
        private val strokeMargin = DimensionUtils.dp2px(1f).toFloat()

        private val cornerRadius = DimensionUtils.dp2px(1f).toFloat()

        private val strokeColor = Color.parseColor("#FFff8ab4")

        private val strokeWidth = DimensionUtils.dp2px(2f)
    }

    /**
     * Added on each side of a highlighted rect; with the 2dp default, a 10..50 rect becomes
     * 8dp-equivalent..52dp-equivalent.
     */
    private var padding = DimensionUtils.dp2px(2f)
    private val paint = Paint()
    private val borderPaint: Paint = Paint()
    private val selectionRect = RectF()
    private var degree = 0f
    private var needDrawRect = false

    private var needDrawVideoRect = false

    /**
     * When null, no video frame is drawn even if needDrawVideoRect is true.
     */
    private var videoFrame: FrameInfo? = null

    init {
        paint.isAntiAlias = true
        paint.strokeWidth = strokeWidth.toFloat()
        paint.color = strokeColor
        paint.style = Paint.Style.STROKE

        // A layout skips onDraw by default, so without this call neither outline would appear.
        setWillNotDraw(false)
        borderPaint.color = ContextCompat.getColor(context, R.color.cutsame_theme_color)
        borderPaint.style = Paint.Style.STROKE
        borderPaint.isAntiAlias = true
        borderPaint.strokeWidth = DimensionUtils.dp2px(2f).toFloat()
    }

    fun highlightRect(rectF: RectF, degree: Float) {
        // An empty rect is ignored, leaving the previous rect, degree and flag unchanged.
        if (!rectF.isEmpty) {
            needDrawRect = true
            selectionRect.set(
                rectF.left - padding, rectF.top - padding, rectF.right + padding,
                rectF.bottom + padding
            )
            this.degree = degree
            invalidate()
        }
    }

    fun setNeedDrawRect(needDraw: Boolean) {
        needDrawRect = needDraw
        invalidate()
    }

    fun setNeedDrawVideoRect(needDraw: Boolean) {
        needDrawVideoRect = needDraw
        invalidate()
    }

    fun setVideoFrame(
        width: Float,
        height: Float,
        centerOffsetX: Float = 0f,
        centerOffsetY: Float = 0f,
        degree: Int = 0,
    ) {
        // A zero width or height clears the frame but leaves needDrawVideoRect as it was; onDraw
        // then draws nothing because videoFrame is null.
        if (width == 0f || height == 0f) {
            videoFrame = null
            invalidate()
            return
        }
        // Offsets are fractions of the view size; for a width of 1000 and an offset of 0.1,
        // centerX is 500 + 100 = 600.
        val centerX = measuredWidth * 0.5f + measuredWidth * centerOffsetX
        val centerY = measuredHeight * 0.5f + measuredHeight * centerOffsetY
        videoFrame = FrameInfo(width, height, centerX, centerY, degree)
        // Storing a frame also turns video drawing on.
        needDrawVideoRect = true
        invalidate()
    }

    data class FrameInfo(
        val width: Float,
        val height: Float,
        val centerX: Float,
        val centerY: Float,
        val rotate: Int
    )


    private fun drawRotatedRoundRect(
        canvas: Canvas,
        width: Float,
        height: Float,
        centerX: Float,
        centerY: Float,
        translateDegree: Int
    ) {
        /**
         * save and restore keep the rotation from affecting anything drawn afterwards.
         */
        canvas.save()
        canvas.rotate(translateDegree.toFloat(), centerX, centerY)
        /**
         * For width 200 centred at 300, the edges are 200 and 400 before the margin is applied.
         */
        val leftX = centerX - width / 2
        val leftY = centerY - height / 2
        val rightX = centerX + width / 2
        val rightY = centerY + height / 2
        val rectangle = RectF(
            leftX - strokeMargin,
            leftY - strokeMargin,
            rightX + strokeMargin,
            rightY + strokeMargin
        )

        // 绘制圆角矩形
        canvas.drawRoundRect(rectangle, cornerRadius, cornerRadius, paint)
        canvas.restore()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas ?: return
        if (needDrawRect) {
            canvas.save()
            // Rotates about the padded rect's own centre, so the border spins in place.
            canvas.rotate(degree, selectionRect.centerX(), selectionRect.centerY())
            canvas.drawRect(selectionRect, borderPaint)
            canvas.restore()
        }
        if (needDrawVideoRect) {
            videoFrame?.let {
                drawRotatedRoundRect(
                    canvas,
                    it.width,
                    it.height,
                    it.centerX,
                    it.centerY,
                    it.rotate
                )
            }
        }
    }
}
