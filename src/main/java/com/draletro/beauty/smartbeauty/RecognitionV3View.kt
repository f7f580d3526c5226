/*
 * Draws a face-recognition overlay: a dimmed layer with a transparent circle, an outlined ring
 * around that circle, a tip label under it and a shaded band at the bottom. All drawing happens in
 * onDraw, which reads scaleFactor, baseScale, paintAlpha, state and tipMode. The constructors set
 * up the paints before any drawing. On the first draw, onDraw fills recognitionRect and notifies
 * the draw-finish listener, so callers can read that rect only after this callback. destroy hides
 * the view, and onDraw calls it once the scaled circle reaches the left edge of the view.
 */
package com.draletro.beauty.smartbeauty

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.utils.file.DebugSwitch

class RecognitionV3View : View {
    private var drawFinishListener: DrawFinishListener? = null
    var destroyFinishListener: RecognitionListener? = null
    private var sweepGradient: SweepGradient? = null

    private var animator: ValueAnimator? = null

    //四种状态
    val STATE_START = 1
    val STATE_SCAN_RIGHT = 2 //正常识别
    val STATE_SCAN_ERROR = 3
    val STATE_SCAN_FAIL = 4   //识别失败
    private val strokePaint: Paint = Paint()
    private val maskPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val whitePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tipBackgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /*
     * 识别框圆心距离屏幕中线固定偏移距离 120dp
     */
    private val radius = DebugSwitch.dipToPx(140f)
    /**
     * Vertical shift, in pixels, of the circle centre above the middle of the view; the tip box is
     * placed tipY below that centre.
     */
    private val offsetY = DebugSwitch.dipToPx(120f)
    private val tipWidth = DebugSwitch.dipToPx(150f)

    private val tipHeight = DebugSwitch.dipToPx(30f)

    private val tipY = DebugSwitch.dipToPx(190f)

    /**
     * Integer arithmetic for a 4:3 preview, e.g. a screen width of 1080 gives 1440; everything
     * below this y is shaded.
     */
    private val previewHeight = DebugSwitch.getScreenWidth() * 4 / 3

    private val STROKE_WIDTH = DebugSwitch.dipToPx(3f)
    private val CORNER_RADIUS = DebugSwitch.dipToPx(3f)
    var scaleFactor: Float = 1.0f
    var baseScale: Float = 1.0f
    /**
     * The value 1 means "leave alpha alone"; any other value is written to the stroke and mask
     * paints in onDraw and stays there.
     */
    var paintAlpha: Int = 1
    private var scanRect = RectF()

    /**
     * SRC_OUT keeps the source only where the destination is empty, so the full-view rect covers
     * everything except the circle drawn just before it.
     */
    private val clearMode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)

    //识别框区域
    val recognitionRect = Rect(0, 0, 0, 0)

    //人脸识别框扩大比例
    private val expandRatio: Float = 1.1f;
    private var state = STATE_START

    private var tipMode: TipMode = TipMode.MODE_NO_TIP
    private val tipRect = RectF(0f, 0f, 0f, 0f)

    constructor(context: Context) : super(context) {
        MethodCollector.i(89981)
        initView()
        MethodCollector.o(89981)
    }

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        MethodCollector.i(89982)
        initView()
        MethodCollector.o(89982)
    }

    constructor(
        context: Context,
        attr: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attr, defStyleAttr) {
        MethodCollector.i(89983)
        initView()
        MethodCollector.o(89983)
    }

    private fun initPaints() {
        MethodCollector.i(89978)
        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = STROKE_WIDTH.toFloat()
        maskPaint.style = Paint.Style.FILL_AND_STROKE
        maskPaint.color = resources.getColor(R.color.black_fifty_percent)
        whitePaint.style = Paint.Style.FILL_AND_STROKE
        whitePaint.color = resources.getColor(R.color.white)
        tipBackgroundPaint.style = Paint.Style.FILL_AND_STROKE
        tipBackgroundPaint.color = resources.getColor(R.color.black_fifty_percent)

        textPaint.color = ContextCompat.getColor(context, R.color.white)
        textPaint.textSize = DebugSwitch.dipToPx(15f).toFloat()
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.style = Paint.Style.FILL
        MethodCollector.o(89978)
    }

    /**
     * An unmatched mode, including the default MODE_NO_TIP, gives "", so only the empty tip
     * background is drawn.
     */
    private fun getTipString(): String {
        MethodCollector.i(89980)
        val strId = when (tipMode) {
            TipMode.MODE_NO_FACE -> context.getString(R.string.tip_no_face)
            TipMode.MODE_ADJUST -> context.getString(R.string.tip_adjust_face)
            TipMode.MODE_CLOSE -> context.getString(R.string.tip_close_camera)
            TipMode.MODE_CONFUSE -> context.getString(R.string.tip_keep_stable)
            TipMode.MODE_MORE_PEOPLE -> context.getString(R.string.tip_one_more_people)
            TipMode.MODE_MOVE_FACE -> context.getString(R.string.tip_move_face)
            TipMode.MODE_NOT_WHOLE -> context.getString(R.string.tip_smart_beauty_completely)
            else -> ""
        }
        MethodCollector.o(89980)
        return strId
    }

    fun initView() {
        MethodCollector.i(89974)
        initPaints()
        MethodCollector.o(89974)
    }

    /**
     * Called from onDraw once the ring overflows the left edge; it hides the view rather than
     * removing it.
     */
    fun destroy() {
        MethodCollector.i(89975)
        visibility = View.GONE
        animator?.cancel()
        animator?.removeAllListeners()
        MethodCollector.o(89975)
    }

    override fun onDraw(canvas: Canvas?) {
        MethodCollector.i(89979)
        super.onDraw(canvas)
        if (paintAlpha != 1) {
            strokePaint.alpha = paintAlpha
            maskPaint.alpha = paintAlpha
        }

        // Uses the unscaled radius. For example, width 1080 and left 0 give centerX 540.
        var centerX = (left + width) / 2f
        var centerY = (top + height) / 2f - offsetY
        var circleRadius = radius * scaleFactor * baseScale

        // Runs while left is still 0. It builds a square of side 2.2 × radius, ignores the scale
        // factors and fires the listener. If the computed left truncates to 0, this block runs
        // again on the next draw.
        if (recognitionRect.left == 0) {
            recognitionRect.set(
                (centerX - (radius * expandRatio)).toInt(),
                (centerY - (radius * expandRatio)).toInt(),
                (centerX + (radius * expandRatio)).toInt(),
                (centerY + (radius * expandRatio)).toInt()
            )
            drawFinishListener?.onDrawFinish()
        }

        // With centerX 540, any circleRadius of 540 or more triggers this, but the current frame
        // is still drawn.
        if (centerX - circleRadius <= 0) {
            destroy()
        }

        // The circle gives the SRC_OUT pass a destination, and that destination becomes the hole.
        canvas?.drawCircle(centerX, centerY, circleRadius, maskPaint)

        //清除识别的圆
        maskPaint.setXfermode(clearMode)
        canvas?.drawRect(
            left.toFloat(),
            top.toFloat(),
            right.toFloat(),
            bottom.toFloat(),
            maskPaint
        )
        maskPaint.setXfermode(null)

        // Paints the area white first, so the translucent mask over it shows as grey rather than
        // as the camera image.
        canvas?.drawRect(left.toFloat(), previewHeight.toFloat(), right.toFloat(), bottom.toFloat(), whitePaint)
        canvas?.drawRect(
            left.toFloat(),
            previewHeight.toFloat(),
            right.toFloat(),
            bottom.toFloat(),
            maskPaint
        )
        //文字偏移转换
        val fontMetrics: Paint.FontMetrics = textPaint.fontMetrics
        // From here on, top and bottom are the font metrics and no longer the view bounds used
        // above.
        val top = fontMetrics.top
        val bottom = fontMetrics.bottom
        // Subtracting half of (top + bottom) centres the glyphs vertically. For example, top -16
        // and bottom 4 put the baseline 6 px below the box centre.
        val textY = tipY /* 提示框偏移*/ + centerY /* 圆心坐标*/  - top / 2 - bottom / 2

        // The box is tipHeight + CORNER_RADIUS tall and centred at centerY + tipY; the integer
        // halves can drop a pixel.
        tipRect.set(
            centerX - tipWidth / 2,
            centerY + tipY - tipHeight / 2 - CORNER_RADIUS / 2,
            centerX + tipWidth / 2,
            centerY + tipY + tipHeight / 2 + CORNER_RADIUS / 2
        )
        canvas?.drawRoundRect(
            tipRect,
            CORNER_RADIUS.toFloat(),
            CORNER_RADIUS.toFloat(),
            tipBackgroundPaint
        )

        canvas?.drawText(getTipString(), centerX, textY, textPaint)

        scanRect.set(centerX - circleRadius, centerY - circleRadius, centerX + circleRadius, centerY + circleRadius)
        // Only STATE_SCAN_ERROR draws a plain white ring. Every other state builds a new gradient
        // on each draw.
        sweepGradient = if (state == STATE_SCAN_ERROR) {
            strokePaint.color = ContextCompat.getColor(context, R.color.white)
            null
        } else {
            // Positions run clockwise from 3 o'clock, at about 22.5°, 117° and 315°. The first
            // colour fills the angles before 22.5° and the last fills those after 315°.
            SweepGradient(
                scanRect.centerX(),
                scanRect.centerY(),
                intArrayOf(
                    ContextCompat.getColor(context, R.color.shutter_range_end),
                    ContextCompat.getColor(context, R.color.shutter_range_start),
                    ContextCompat.getColor(context, R.color.shutter_range_end)
                ),
                floatArrayOf(
                    0.0625f, 0.325f, 0.875f
                )
            )
        }
        strokePaint.shader = sweepGradient

        // The ring thins as the scale grows: scaleFactor 1.1 gives 1 - 0.3 = 0.7 × STROKE_WIDTH.
        strokePaint.strokeWidth = STROKE_WIDTH * (1 - (scaleFactor - 1) * 3)
        canvas?.drawArc(scanRect, 0f, 360f, false, strokePaint)
        MethodCollector.o(89979)
    }

    fun setDestroyFinishLsn(listener: RecognitionListener) {
        MethodCollector.i(89977)
        this.destroyFinishListener = listener
        MethodCollector.o(89977)
    }

    fun setDrawFinishLsn(listener: DrawFinishListener) {
        MethodCollector.i(89976)
        this.drawFinishListener = listener
        MethodCollector.o(89976)
    }


}
