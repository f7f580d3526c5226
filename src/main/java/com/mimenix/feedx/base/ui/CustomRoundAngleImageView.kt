/*
 * Draws the image clipped to a rounded rectangle with an optional stroked border, and can fix the
 * view's height to its width divided by ratio. The two-argument constructor reads radius,
 * borderWidth, borderColor and ratio from styled attributes, and the setters keep innerRadius in
 * step and trigger a redraw or relayout. onSizeChanged builds the two rectangles that onDraw uses,
 * so a rounded or bordered draw depends on a size change having happened first. Each such draw
 * turns the drawable into a bitmap and wraps it in a BitmapShader whose matrix fits it into the
 * inner area. It fills innerRectF with that shader, then strokes the border over rectF.
 */
package com.mimenix.feedx.base.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat.OPAQUE
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.mimenix.feedx.Res

import kotlin.math.roundToInt

class CustomRoundAngleImageView : AppCompatImageView {
    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context?.obtainStyledAttributes(attrs, Res.styleable.CustomRoundAngleImageView)

        typedArray?.run {
            borderWidth = getDimension(Res.styleable.CustomRoundAngleImageView_borderWidth, 0F)
            borderColor = getColor(Res.styleable.CustomRoundAngleImageView_borderColor, 0)
            radius = getDimension(Res.styleable.CustomRoundAngleImageView_radius, 0F)
            innerRadius = radius - borderWidth / 2
            ratio = getFloat(Res.styleable.CustomRoundAngleImageView_ratio, 0F)
        }

        typedArray?.recycle()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private lateinit var rectF: RectF
    private lateinit var innerRectF: RectF
    /**
     * Corner radius of the image fill, kept at radius minus half the border so the fill's corners
     * follow the inside of the stroke: radius 20 with border 4 gives 18.
     */
    private var innerRadius = 0F
    var radius: Float = 0F
        set(value) {
            field = value
            innerRadius = value - borderWidth / 2
            invalidate()
        }
    var borderWidth = 0F
        set(value) {
            field = value
            innerRadius = radius - borderWidth / 2
            invalidate()
        }
    var borderColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    private var shaderMatrix: Matrix? = Matrix()
    var ratio: Float = 0F
        set(value) {
            field = value
            requestLayout()
        }

    private var borderPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With ratio 0 the usual ImageView measuring applies; otherwise the height is the spec
        // width divided by ratio, whatever the height spec asks, so width 300 and ratio 1.5 give
        // 200.
        if (ratio == 0F) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            val specWidth = MeasureSpec.getSize(widthMeasureSpec)
            setMeasuredDimension(specWidth, (specWidth / ratio).round())
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Without a drawable nothing is drawn, not even the border.
        drawable ?: return

        // With neither border nor radius the ImageView draws normally and honours its scale type;
        // otherwise the bitmap is painted through a shader so the rounded shape clips it.
        if (borderWidth == 0F && radius == 0F) {
            super.onDraw(canvas)
        } else {
            borderPaint.apply {
                color = borderColor
                strokeWidth = borderWidth
            }
            // A new shader is built on every draw from the current drawable and view size.
            bitmapPaint.shader = createShader(drawable)
            canvas.drawRoundRect(innerRectF, innerRadius, innerRadius, bitmapPaint) //内环
            // The border is stroked after the fill so it covers the fill's edge.
            if (borderWidth > 0)
                canvas.drawRoundRect(rectF, radius, radius, borderPaint)

        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A stroke is centred on its path, so insetting the outline by half the border keeps the
        // whole stroke inside the padded area, while innerRectF starts at the full border width,
        // where the stroke ends.
        rectF = RectF(borderWidth / 2 + paddingLeft, borderWidth / 2 + paddingTop, width - borderWidth / 2 - paddingRight, height - borderWidth / 2 - paddingBottom)
        innerRectF = RectF(borderWidth + paddingLeft, borderWidth + paddingTop, width - borderWidth - paddingRight, height - borderWidth - paddingBottom)
    }

    private fun Float.round() = roundToInt()

    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        // A BitmapDrawable's own bitmap is returned as is, so its pixel size drives the scaling
        // later.
        if (drawable is BitmapDrawable)
            return drawable.bitmap

        val config = if (drawable.opacity != OPAQUE)
            Bitmap.Config.ARGB_8888
        else
            Bitmap.Config.RGB_565

        // A ColorDrawable, or one without a positive intrinsic size, is rendered into a 2×2 bitmap
        // that the shader matrix later stretches over the target.
        val bitmap = when (drawable) {
            is ColorDrawable -> Bitmap.createBitmap(2, 2, config)
            else -> {
                if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                    Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, config)
                } else {
                    Bitmap.createBitmap(2, 2, config)
                }
            }
        }

        Canvas(bitmap).let {
            drawable.setBounds(0, 0, it.width, it.height)
            drawable.draw(it)
        }

        return bitmap
    }

    private fun createShader(drawable: Drawable): BitmapShader {

        val bitmap = drawableToBitmap(drawable)
        val bitmapShader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        var dx: Float
        var dy = 0F

        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        // Target area excludes padding and the border on both sides: width 200 and border 4 give 192.
        val desWidth = (width - paddingLeft - paddingRight - borderWidth * 2).round()
        val desHeight = (height - paddingTop - paddingBottom - borderWidth * 2).round()

        // The bitmap already has the target size, so only a translation is needed
        val exactly = when {
            // A side with a negative size is left out of the comparison, and both sides negative
            // count as a match.
            bitmapWidth < 0 -> bitmapHeight < 0 || desHeight == bitmapHeight
            bitmapHeight < 0 -> desWidth == bitmapWidth
            else -> desWidth == bitmapWidth && desHeight == bitmapHeight
        }

        val scaleX = desWidth / bitmapWidth.toFloat()
        val scaleY = desHeight / bitmapHeight.toFloat()
        // The larger scale makes the bitmap cover the whole target and crops the overflow.
        val scale = maxOf(scaleX, scaleY)

        // A bitmap without a positive size gets an identity matrix, so it is drawn unscaled from
        // the view's origin.
        if (bitmapWidth <= 0 || bitmapHeight <= 0) {
            drawable.setBounds(0, 0, desWidth, desHeight)
            shaderMatrix?.reset()
        } else if (exactly) {
            drawable.setBounds(0, 0, bitmapWidth, bitmapHeight)
            shaderMatrix?.setTranslate(borderWidth + paddingLeft, borderWidth + paddingTop)
        } else if (ImageView.ScaleType.FIT_XY == scaleType) {
            drawable.setBounds(0, 0, bitmapWidth, bitmapHeight)
            shaderMatrix?.setScale(scaleX, scaleY)
            shaderMatrix?.postTranslate(borderWidth + paddingLeft, borderWidth + paddingTop)
        } else {
            drawable.setBounds(0, 0, bitmapWidth, bitmapHeight)
            // The wider side is centred: a 400×200 bitmap in a 192×192 target has scale 0.96, and
            // 76800 > 38400, so dx = (192 − 384) × 0.5 = −96.
            if (bitmapWidth * desHeight > desWidth * bitmapHeight) {
                dx = (desWidth - bitmapWidth * scale) * 0.5f
            } else {
                dy = (desHeight - bitmapHeight * scale) * 0.5f
                dx = 0f
            }
            shaderMatrix?.setScale(scale, scale)
            shaderMatrix?.postTranslate(dx + borderWidth + paddingLeft, dy + borderWidth + paddingTop)
        }
        // The matrix maps bitmap pixels into view coordinates, offset past padding and border so
        // the image lines up with innerRectF.
        bitmapShader.setLocalMatrix(shaderMatrix)

        return bitmapShader
    }
}
