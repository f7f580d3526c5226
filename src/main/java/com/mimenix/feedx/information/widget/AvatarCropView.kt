package com.mimenix.feedx.information.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Shows the picture to cut an avatar from, filling the view, with the square the avatar is cut
 * from outlined in its middle. bitmapParams tells which part of the picture that square holds.
 */
class AvatarCropView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /** The avatar to make (its size in pixels) and the part of the picture it holds (fractions). */
    data class BitmapParams(
        val width: Int,
        val height: Int,
        val veTranslateLUX: Float,
        val veTranslateLUY: Float,
        val veTranslateRDX: Float,
        val veTranslateRDY: Float
    )

    private val framePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2f * resources.displayMetrics.density
    }

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    /** The part of the picture inside the outlined square, as an avatar of at most MAX_SIZE pixels a side. */
    val bitmapParams: BitmapParams
        get() {
            val picture = drawable
            val width = picture?.intrinsicWidth?.takeIf { it > 0 } ?: 1
            val height = picture?.intrinsicHeight?.takeIf { it > 0 } ?: 1
            val viewSide = minOf(this.width, this.height)
            val side = if (viewSide > 0) {
                viewSide / maxOf(this.width.toFloat() / width, this.height.toFloat() / height)
            } else {
                minOf(width, height).toFloat()
            }
            val left = (width - side) / 2f / width
            val top = (height - side) / 2f / height
            val size = minOf(side.toInt().coerceAtLeast(1), MAX_SIZE)
            return BitmapParams(size, size, left, top, 1f - left, 1f - top)
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val side = minOf(width, height).toFloat()
        val left = (width - side) / 2f
        val top = (height - side) / 2f
        canvas.drawRect(left, top, left + side, top + side, framePaint)
    }

    companion object {
        const val MAX_SIZE = 720
    }
}
