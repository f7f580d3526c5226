/*
 * Draws a translucent white veil over the whole view with a clear, centered rectangular window,
 * outlined by a stroked rectangle. Callers give the window size through setImageSize, or through
 * fitToView, which scales a source size into the view minus fixed margins. Either call clears
 * inited and invalidates. The next onDraw then rebuilds both paths from the canvas size and sets
 * inited again, so the paths are rebuilt only after a size change. Paint colors and widths are
 * read once, at construction.
 */
package com.mimenix.libvideoedit.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import com.mimenix.infrastructure.util.DimensionUtils
import com.mimenix.libvideoedit.R

import kotlin.math.max
import kotlin.math.min

class CenterMaskView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var canvasHeight = 0
    private var imageWidth = 0
    private var imageHeight = 0
    private var screenWidth = 0
    private var maskPath = Path()
    private var linePath = Path()
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var lineColor = Color.CYAN
    private var maskAlpha = 45
    private var lineWidth = (1).toFloat()
    /**
     * Starts true, so onDraw draws the still-empty paths, which show nothing, until setImageSize
     * asks for a build by setting it false.
     */
    private var inited = true

    init {
        if (attrs != null) readAttributes(context!!, attrs)
        initPaints()
    }

    private fun readAttributes(context: Context, set: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(set, R.styleable.CenterMaskView)
        // The alpha is clamped into 0..255, so 300 becomes 255 and -5 becomes 0.
        maskAlpha = min(max(0, typedArray.getInt(R.styleable.CenterMaskView_civMaskAlpha, 45)), 255)
        lineColor = typedArray.getColor(R.styleable.CenterMaskView_civLineColor, Color.CYAN)
        lineWidth = typedArray.getDimension(R.styleable.CenterMaskView_civLineWidth, DimensionUtils.px2dp(1).toFloat())
        typedArray.recycle()
    }

    /**
     * 设置图片大小
     */
    fun setImageSize(width: Int, height: Int) {
        inited = false
        imageWidth = width
        imageHeight = height
        invalidate()
    }

    /**
     * 适应视图
     */
    fun fitToView(srcWidth: Int, srcHeight: Int): Triple<Float, Float, Float> {
        // The available area is the view size minus 24dp across and 112dp down, so the result
        // depends on the view having been laid out.
        val fitWidth = width.toFloat() - DimensionUtils.dp2px(24f)
        val srcW = srcWidth.toFloat()
        val fitHeight = height.toFloat() - DimensionUtils.dp2px(112f)
        val srcH = srcHeight.toFloat()

        // This is a uniform scale that fits the source inside the area. With fitWidth 1008,
        // fitHeight 1584 and a 1920x1080 source, ratio = min(0.525, 1.467) = 0.525, which gives
        // 1008x567.
        val ratio = min(fitWidth / srcW, fitHeight / srcH)
        val destW = srcW * ratio
        val destH = srcH * ratio
        setImageSize(destW.toInt(), destH.toInt())

        // The first element is destH / srcH, which equals ratio up to float rounding.
        return Triple(destH / srcH, destW, destH)
    }

    /**
     * 构建遮罩和边框路径
     */
    private fun buildPaths(canvas: Canvas?) {
        // With a null canvas, the canvas size from the previous build is reused.
        if (!inited) {
            if (null != canvas) {
                screenWidth = canvas.width
                canvasHeight = canvas.height
            }

            val actualImageWidth = imageWidth + DimensionUtils.dp2px(lineWidth / 2)
            val actualImageHeight = imageHeight + DimensionUtils.dp2px(lineWidth / 2)

            maskPath.reset()
            maskPath.moveTo(0f, 0f)
            maskPath.lineTo(0f, canvasHeight.toFloat())
            maskPath.lineTo(screenWidth.toFloat(), canvasHeight.toFloat())
            maskPath.lineTo(screenWidth.toFloat(), 0f)

            // Centers the window by halving the integer gap. With screenWidth 1080 and
            // actualImageWidth 800, left = 280 shr 1 = 140 and right = 940.
            val left = ((screenWidth - actualImageWidth) shr 1).toFloat()
            val right = left + actualImageWidth
            val top = ((canvasHeight - actualImageHeight) shr 1).toFloat()
            val bottom = top + actualImageHeight
            // EVEN_ODD turns the inner rectangle into a hole in the outer one, so only the area
            // around the window is filled.
            maskPath.fillType = Path.FillType.EVEN_ODD
            maskPath.moveTo(left, top)
            maskPath.lineTo(right, top)
            maskPath.lineTo(right, bottom)
            maskPath.lineTo(left, bottom)
            maskPath.close()

            // The outline is inset 3px on every side of the window, for example 143..937 for the
            // window above.
            val leftIn = left + 3f
            val rightIn = actualImageWidth + leftIn - 6f
            val topIn = top + 3f
            val bottomIn = actualImageHeight + topIn - 6f
            linePath.reset()
            linePath.fillType = Path.FillType.EVEN_ODD
            linePath.moveTo(leftIn, topIn)
            linePath.lineTo(rightIn, topIn)
            linePath.lineTo(rightIn, bottomIn)
            linePath.lineTo(leftIn, bottomIn)
            linePath.close()
            inited = true
        }
    }

    private fun initPaints() {
        maskPaint.color = Color.argb(maskAlpha, 255, 255, 255)
        maskPaint.style = Paint.Style.FILL
        linePaint.color = lineColor
        linePaint.strokeWidth = lineWidth
        linePaint.style = Paint.Style.STROKE
    }

    override fun onDraw(canvas: Canvas?) {
        buildPaths(canvas)
        if (inited && null != canvas) {
            canvas.drawPath(maskPath, maskPaint)
            canvas.drawPath(linePath, linePaint)
        }
    }

    companion object
}
