/*
 * Image view that draws its drawable clipped to a rounded rectangle, with an optional stroked
 * border, and can derive its height from its width through an aspect ratio. When radius and
 * borderWidth are both zero, it falls back to normal ImageView drawing. Otherwise, each draw turns
 * the drawable into a bitmap and wraps it in a clamped BitmapShader, whose matrix places the image
 * in the inner area. It then fills the inner rounded rectangle with that shader. onSizeChanged
 * computes the two rectangles the drawing needs, and the borderWidth setter recomputes them.
 * Setting radius, borderColor or borderWidth redraws; setting ratio triggers a new layout.
 */
package com.mimenix.libvideoedit.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import kotlin.math.max
import kotlin.math.roundToInt

class CustomRoundAngleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private lateinit var rectF: RectF
    private lateinit var innerRectF: RectF
    private var bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    private var shaderMatrix: Matrix? = null
    /**
     * Corner radius of the image fill, kept at radius minus half the border width so the fill
     * follows the inner edge of the stroke. For example, radius 20 with border 4 gives 18.
     */
    private var innerRadius = 0f
    var radius = 0f
        set(value) {
            field = value
            innerRadius = field - borderWidth / 2f
            invalidate()
        }
    var borderColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    var borderWidth: Float = 0f
        set(value) {
            field = value
            innerRadius = radius - value / 2
            // The rectangles depend on borderWidth, so they are rebuilt with the current size once
            // they exist. Before the first size change, onSizeChanged builds them.
            if (::rectF.isInitialized) onSizeChanged(width, height, width, height)
            invalidate()
        }

    var ratio: Float = 0f
        set(r) {
            field = r
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A non-zero ratio is width / height. The width is taken from the spec size and the height
        // spec is ignored, so width 300 with ratio 1.5 gives height 200.
        if (ratio != 0f) {
            val width = View.MeasureSpec.getSize(widthMeasureSpec)
            val height = round(width / ratio)
            setMeasuredDimension(width, height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onDraw(canvas: Canvas) {
        drawable ?: return
        if (borderWidth == 0f && radius == 0f) {
            super.onDraw(canvas)
        } else {
            borderPaint.color = borderColor
            borderPaint.strokeWidth = borderWidth
            val drawable = drawable
            // The shader is rebuilt on every draw, so changes to the drawable, scaleType, padding
            // or size show up on the next frame.
            bitmapPaint.shader = createBitmapShader(drawable)
            // rectF and innerRectF are lateinit and set in onSizeChanged, so drawing before
            // the first size change fails; borderWidth changes after that recompute them.
            canvas.drawRoundRect(innerRectF, innerRadius, innerRadius, bitmapPaint)
            if (borderWidth > 0f) {
                canvas.drawRoundRect(rectF, radius, radius, borderPaint)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The border rectangle is inset by half the border width because a stroke is centered on
        // its path. A stroke of width borderWidth therefore covers exactly borderWidth inward from
        // the padding edge.
        rectF = RectF(
            paddingLeft + borderWidth / 2,
            paddingTop + borderWidth / 2,
            (width - borderWidth / 2 - paddingRight),
            (height - borderWidth / 2 - paddingBottom)
        )
        // The fill rectangle starts where the stroke ends, a full border width in from the padding
        // edge.
        innerRectF = RectF(
            paddingLeft + borderWidth,
            paddingTop + borderWidth,
            (width - borderWidth - paddingRight),
            (height - borderWidth - paddingBottom)
        )
    }

    private fun round(value: Float): Int {
        return value.roundToInt()
    }

    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            // Bitmap drawables are used directly, without drawing them into a new bitmap.
            return drawable.bitmap
        }

        // Opaque drawables use the smaller RGB_565 format; anything with transparency needs
        // ARGB_8888.
        val config = if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        // color drawables and drawables without intrinsic size are rendered into a 2x2 bitmap
        val bitmap = if (drawable !is ColorDrawable && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            config
        ) else Bitmap.createBitmap(
            2,
            2,
            config
        )
        val canvas = Canvas(bitmap)
        // Bounds are set to the bitmap size so the drawable fills the bitmap completely.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    private fun createBitmapShader(drawable: Drawable): BitmapShader {
        val bitmap = drawableToBitmap(drawable)
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        // Target area excludes padding and the border on both sides.
        val expectWidth = round(width - paddingLeft - paddingRight - borderWidth * 2)
        val expectHeight = round(height - paddingTop - paddingBottom - borderWidth * 2)
        // fits is true when the bitmap already has the target size. In that case it is only
        // translated, not scaled.
        val fits = (bitmapWidth < 0 || expectWidth == bitmapWidth) && (bitmapHeight < 0 || expectHeight == bitmapHeight)
        val scaleX = expectWidth.toFloat() / bitmapWidth
        val scaleY = expectHeight.toFloat() / bitmapHeight
        // The larger of the two scales makes the bitmap cover the whole target area and crops the
        // other axis.
        val scale = max(scaleX, scaleY)
        if (bitmapWidth > 0 && bitmapHeight > 0) {
            drawable.setBounds(0, 0, bitmapWidth, bitmapHeight)
            if (fits) {
                shaderMatrix = Matrix().apply { setTranslate(borderWidth + paddingLeft, borderWidth + paddingTop) }
            } else if (ImageView.ScaleType.FIT_XY == scaleType) {
                // FIT_XY stretches each axis separately to fill the target exactly.
                shaderMatrix = Matrix().apply { setScale(scaleX, scaleY) }
                shaderMatrix?.postTranslate(borderWidth + paddingLeft, borderWidth + paddingTop)
            } else {
                var dx = 0f
                var dy = 0f
                // Compares aspect ratios without dividing; a bitmap relatively wider than the
                // target is centered horizontally. For example, a 200x100 bitmap drawn into
                // 100x100 gives scale 1 and dx = 0.5 * (100 - 200) = -50, which crops 50px from
                // each side.
                if (bitmapWidth * expectHeight > expectWidth * bitmapHeight) {
                    dx = 0.5f * (expectWidth - bitmapWidth * scale)
                } else {
                    dy = 0.5f * (expectHeight - bitmapHeight * scale)
                }
                shaderMatrix = Matrix().apply { setScale(scale, scale) }
                // Each scaled case is also shifted by the border and the padding, so the image
                // starts at the top-left corner of innerRectF.
                shaderMatrix?.postTranslate(dx + borderWidth + paddingLeft, dy + borderWidth + paddingTop)
            }
        } else {
            drawable.setBounds(0, 0, expectWidth, expectHeight)
            // Without a positive bitmap size, the shader gets a null local matrix and draws
            // unscaled from the canvas origin.
            shaderMatrix = null
        }
        shader.setLocalMatrix(shaderMatrix)
        return shader
    }
}
