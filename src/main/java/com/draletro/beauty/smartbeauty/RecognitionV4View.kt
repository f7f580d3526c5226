/*
 * Draws a face-scan overlay: a shader mask punched out of a translucent background, an outline
 * bitmap, tick marks around the scan area, and a tip text. Bitmaps are loaded once in
 * initResources, from every constructor. Layout is computed lazily inside the first onDraw, which
 * then notifies the DrawFinishListener. applyOffsets, setIsRecognizing and setTipString only
 * change state and request a redraw, so they may be called before layout. After release, onDraw
 * skips the bitmaps but still draws the lines and text.
 */
package com.draletro.beauty.smartbeauty

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.lm.components.utils.BitmapUtils

class RecognitionV4View : View {
    private lateinit var shaderBitmap: Bitmap
    private var outlineBitmap: Bitmap? = null
    private lateinit var normalOutlineBitmap: Bitmap
    private lateinit var scanSuccessOutlineBitmap: Bitmap
    private lateinit var bitmapRect: Rect
    private var bgColor = 0
    private var drawFinishListener: DrawFinishListener? = null
    /**
     * True only while the last applyOffsets call passed a non-null rect; it decides whether
     * offsetLines are drawn.
     */
    private var hasRect = false

    // Four tick marks (x0, y0, x1, y1 each): above, left of, right of and below the scan area
    private val baseLines = FloatArray(16)
    /**
     * baseLines with the applyOffsets shifts added, drawn over them in the accent color.
     */
    private val offsetLines = FloatArray(16)

    private var tipText: String = ""
        get() = field
        set(value) {
            field = value
        }

    private val fillPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    private val accentPaint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.color_ff88ab)
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    private val linePaint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.white)
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var textX = 0f
    private var textY = 0f

    private val scanRect = Rect()
    /**
     * Filled by calculateLayout with 8.5%–91.5% of the width and 21.6%–86.8% of the height, then
     * read by callers.
     */
    val recognitionRect = Rect()

    /**
     * Property initializers and this block run before any constructor body, so the paints are
     * ready before initResources.
     */
    init {
        with(textPaint) {
            color = ContextCompat.getColor(context, R.color.white)
            textSize = DebugSwitch.dipToPx(15f).toFloat()
            textAlign = Paint.Align.CENTER
            style = Paint.Style.FILL
        }
    }

    constructor(context: Context) : super(context) {
        this.initResources()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.initResources()
    }

    constructor(context: Context, attrs: AttributeSet,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.initResources()
    }

    private fun initResources() {

        bgColor = ContextCompat.getColor(context, R.color.white_eighty_percent)


        shaderBitmap = BitmapUtils.getDrawableBitmap(R.drawable.smart_beauty_face_detect_scan_shader)
        normalOutlineBitmap = BitmapUtils.getDrawableBitmap(R.drawable.smart_beauty_scan_face_outline)
        // A mutable copy is needed because a Canvas can only draw into mutable bitmaps.
        scanSuccessOutlineBitmap = normalOutlineBitmap.copy(normalOutlineBitmap.config, true)
        outlineBitmap = normalOutlineBitmap

        var canvas = Canvas(scanSuccessOutlineBitmap)
        // SRC_IN keeps the outline's alpha and replaces its color, tinting the copy without
        // touching normalOutlineBitmap.
        canvas.drawColor(Color.parseColor("#ACF7EA"), PorterDuff.Mode.SRC_IN)

        val bitmapWidth = shaderBitmap.width
        val bitmapHeight = shaderBitmap.height
        // Sized from the shader, but onDraw also uses it as the source rectangle for the outline
        // bitmap.
        bitmapRect = Rect(0, 0, bitmapWidth, bitmapHeight)
    }

    private fun calculateLayout() {
        recognitionRect.left = ((this.width * 0.085).toInt())
        recognitionRect.top = ((this.height * 0.216).toInt())
        recognitionRect.right = ((this.width * 0.915).toInt())
        recognitionRect.bottom = ((this.height * 0.868).toInt())

        scanRect.left = ((this.width * 0.165).toInt())
        scanRect.top = ((this.height * 0.136).toInt())
        scanRect.right = ((this.width * 0.832).toInt())
        scanRect.bottom = ((this.height * 0.768).toInt())


        // Example: width 1000, height 2000 gives scanRect (165, 272, 832, 1536) and a stroke of 6.
        // The top tick then runs at x = 498 - 3 = 495, from y = 272 - 62 - 60 = 150 to 210.
        val strokeWidth = (this.width * 0.006).toFloat()
        accentPaint.strokeWidth = strokeWidth
        linePaint.strokeWidth = strokeWidth
        val lineLength = (this.height * 0.03).toFloat()
        val horLineLength = (this.width * 0.053).toFloat()
        val lineSpaceVer = (this.height * 0.031).toFloat()
        val lineSpaceHor = (this.width * 0.04).toFloat()

        baseLines[0] = scanRect.centerX() - strokeWidth / 2
        baseLines[1] = scanRect.top - lineSpaceVer - lineLength
        baseLines[2] = baseLines[0]
        baseLines[3] = baseLines[1] + lineLength

        baseLines[4] = scanRect.left - lineSpaceHor - horLineLength
        baseLines[5] = scanRect.centerY() - strokeWidth / 2
        baseLines[6] = baseLines[4] + horLineLength
        baseLines[7] = baseLines[5]

        baseLines[8] = scanRect.right + lineSpaceHor
        baseLines[9] = scanRect.centerY() - strokeWidth / 2
        baseLines[10] = baseLines[8] + horLineLength
        baseLines[11] = baseLines[9]

        baseLines[12] = scanRect.centerX() - strokeWidth / 2
        baseLines[13] = scanRect.bottom + lineSpaceVer

        baseLines[14] = baseLines[12]
        baseLines[15] = baseLines[13] + lineLength

        // offsetLines restart equal to baseLines, so the accent ticks match until applyOffsets
        // shifts them.
        System.arraycopy(baseLines, 0, offsetLines, 0, baseLines.size)

        val fontMetrics = textPaint.fontMetrics
        textX = scanRect.centerX().toFloat()
        // Subtracting half of (top + bottom) centers the glyph box vertically on the 21.6% line,
        // which is the same as recognitionRect.top.
        textY = (this.height * 0.216).toInt() - (fontMetrics.top + fontMetrics.bottom) / 2
    }

    fun show() {
        this.visibility = VISIBLE
        this.invalidate()
    }

    /**
     * Nothing reloads the bitmaps, so the view cannot show them again after this call.
     */
    fun release() {
        shaderBitmap.recycle()
        normalOutlineBitmap.recycle()
        scanSuccessOutlineBitmap.recycle()
    }

    /**
     * The top and bottom ticks move horizontally by left and right, and the left and right ticks
     * move vertically by bottom and top. For example, left = 10 moves the top tick from x 495 to
     * 505. A null rect only hides the accent ticks and keeps their old values.
     */
    fun applyOffsets(offsetRect: RectF?) {
        hasRect = offsetRect != null
        if (null != offsetRect) {
            offsetLines[0] = baseLines[0] + offsetRect.left
            offsetLines[1] = baseLines[1]
            offsetLines[2] = baseLines[2] + offsetRect.left
            offsetLines[3] = baseLines[3]

            offsetLines[4] = baseLines[4]
            offsetLines[5] = baseLines[5] + offsetRect.bottom
            offsetLines[6] = baseLines[6]
            offsetLines[7] = baseLines[7] + offsetRect.bottom

            offsetLines[8] = baseLines[8]
            offsetLines[9] = baseLines[9] + offsetRect.top
            offsetLines[10] = baseLines[10]
            offsetLines[11] = baseLines[11] + offsetRect.top

            offsetLines[12] = baseLines[12] + offsetRect.right
            offsetLines[13] = baseLines[13]
            offsetLines[14] = baseLines[14] + offsetRect.right
            offsetLines[15] = baseLines[15]

        }

        // postInvalidate lets this be called off the UI thread.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // A zero left marks layout as not yet computed. Widths of 6 px or less truncate to 0 and
        // recompute on every draw. A later size change does not recompute.
        if (scanRect.left == 0) {
            calculateLayout()
            drawFinishListener?.onDrawFinish()
        }

        if (!shaderBitmap.isRecycled && !outlineBitmap!!.isRecycled) {
            canvas?.drawBitmap(shaderBitmap, bitmapRect, scanRect, fillPaint)
            // SRC_OUT fills pixels the shader left transparent with bgColor and clears the ones it
            // covered, so the shader's shape becomes a see-through hole.
            canvas?.drawColor(bgColor, PorterDuff.Mode.SRC_OUT)
            canvas?.drawBitmap(outlineBitmap!!, bitmapRect, scanRect, fillPaint)

        }

        // Each line takes four floats, so the loop steps by 4 through the 16 values.
        var i = 0
        while (i < baseLines.size) {
            canvas?.drawLine(baseLines[i], baseLines[i + 1], baseLines[i + 2], baseLines[i + 3], linePaint)
            i += 4
        }
        if (hasRect) {
            i = 0
            while (i < offsetLines.size) {
                canvas?.drawLine(offsetLines[i], offsetLines[i + 1], offsetLines[i + 2], offsetLines[i + 3], accentPaint)
                i += 4
            }
        }


        canvas?.drawText(tipText, textX, textY, textPaint)
    }

    fun setDrawFinishLsn(drawFinishLsn: DrawFinishListener) {
        this.drawFinishListener = drawFinishLsn
    }

    fun setIsRecognizing(isRecognizing: Boolean) {
        outlineBitmap = if (isRecognizing) {
            scanSuccessOutlineBitmap
        } else {
            normalOutlineBitmap
        }
        postInvalidate()
    }

    fun setTipString(stringId: Int) {
        // -1 selects empty text instead of a resource lookup.
        tipText = if (stringId == -1) {
            ""
        } else {
            context!!.resources.getString(stringId)
        }
        this.postInvalidate()
    }

}
