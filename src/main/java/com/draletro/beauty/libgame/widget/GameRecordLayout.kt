/*
 * Draws an animated record button: a ring and a rounded square centred in the view. Their sizes
 * come from a four-step state machine timed with SystemClock.uptimeMillis. A tap toggles between
 * starting and stopping, posts the matching RecordState to recordEvent and records the time of the
 * change. dispatchDraw then advances the timed 300 ms transitions and keeps invalidating until the
 * button is idle again, and each compute function turns the state and the elapsed time into one
 * pixel size.
 */
package com.draletro.beauty.libgame.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.draletro.beauty.libgame.R
import com.draletro.beauty.libgame.util.SingleLiveEvent
import com.draletro.beauty.libgame.util.GameUiUtils

class GameRecordLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) : View(context, attributeSet, style) {

    companion object {
        enum class RecordState {
            RECORD_IDLE, RECORD_START, RECORD_STOP
        }
    }

    private val recordEvent = SingleLiveEvent<RecordState>()

    /**
     * The examples below assume these come out as 55, 40 and 40.
     */
    private val maxRadius = GameUiUtils.dpToPx(55, context)
    private val minRadius = GameUiUtils.dpToPx(40, context)
    private val baseRadius = GameUiUtils.dpToPx(40, context)

    private val defaultWidth = GameUiUtils.dpToPx(110, context)

    // 1: idle, 2: start animation, 3: recording, 4: stop animation
    private var state = 4
    /**
     * Time of the last setRecordState call, from which every animation measures its progress.
     * Starting in state 4 with time 0 means the first draw finds more than 300 ms elapsed and
     * drops straight to idle.
     */
    private var stateChangeTime: Long = 0
    private var lastToggleTime: Long = 0

    private val borderPaint = Paint().apply {
        color = resources.getColor(R.color.diamond_color_record_border)
        isAntiAlias = true
        this.style = Paint.Style.STROKE
    }

    private val mPaint = Paint().apply {
        color = resources.getColor(R.color.diamond_color_record_center)
        isAntiAlias = true
        this.style = Paint.Style.STROKE
    }

    private val squareBounds = RectF()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        fun measureSpecSize(spec: Int): Int {
            val mode = MeasureSpec.getMode(spec)
            val size = MeasureSpec.getSize(spec)
            // Any spec other than EXACTLY, such as one from wrap_content, is replaced with 110 dp,
            // and each dimension is resolved on its own.
            return if (mode != MeasureSpec.EXACTLY) defaultWidth else size
        }

        super.onMeasure(
            MeasureSpec.makeMeasureSpec(measureSpecSize(widthMeasureSpec), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measureSpecSize(heightMeasureSpec), MeasureSpec.EXACTLY),
        )
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returns true on every path, so the view keeps receiving the gesture even while ignoring
        // it, including taps within 300 ms of the last toggle.
        if (!isEnabled) return true
        val currentTime = SystemClock.uptimeMillis()
        if (currentTime - lastToggleTime < 300) return true
        if (event?.action == MotionEvent.ACTION_DOWN) {
            when (state) {
                // Idle or stopping starts recording, and starting or recording stops it. A tap
                // during the stop animation therefore restarts at once.
                1, 4 -> {
                    setRecordState(2)
                    recordEvent.value = RecordState.RECORD_START
                }
                else -> {
                    setRecordState(4)
                    recordEvent.value = RecordState.RECORD_STOP
                }
            }
            lastToggleTime = SystemClock.uptimeMillis()
            invalidate()
        }
        return true
    }

    protected override fun dispatchDraw(canvas: Canvas?) {
        canvas ?: return
        val currentTime = SystemClock.uptimeMillis()

        // Timed transitions are checked on every frame. After 300 ms the start animation becomes
        // recording and the stop animation becomes idle.
        if (state == 2 && (currentTime - stateChangeTime) > 300) {
            setRecordState(3)
        }
        if (state == 4 && (currentTime - stateChangeTime) > 300) {
            setRecordState(1)
            invalidate()
        }
        drawRecordButton(canvas)
        // Requesting another frame while not idle drives the animation; once idle, drawing stops
        // until the next tap.
        if (state != 1) {
            invalidate()
        }
    }

    private fun drawRecordButton(canvas: Canvas) {
        val innerRadius = computeRingInnerRadius(state, stateChangeTime)
        val outerRadius = computeRingOuterRadius(state, stateChangeTime)
        // A stroke is centred on its path, so a stroke of width outer minus inner drawn at the mid
        // radius fills exactly that band. In the idle example, inner 34 and outer 40 give a
        // 6-pixel stroke at radius 37.
        val ringCenterRadius = (innerRadius + outerRadius) / 2

        borderPaint.strokeWidth = (outerRadius - innerRadius).toFloat()
        borderPaint.pathEffect = null
        canvas.drawCircle(
            (measuredWidth / 2).toFloat(),
            (measuredHeight / 2).toFloat(),
            ringCenterRadius.toFloat(),
            borderPaint
        )

        val cornerRadius = computeCornerRadius(state, stateChangeTime)
        val centerX = measuredWidth / 2
        val centerY = measuredHeight / 2
        val squareHalf = computeSquareHalfSize(state, stateChangeTime)

        // The square is filled, and the paint is set back to STROKE afterwards, the style it was
        // created with.
        mPaint.style = Paint.Style.FILL
        squareBounds.left = (centerX - squareHalf).toFloat()
        squareBounds.top = (centerY - squareHalf).toFloat()
        squareBounds.right = (centerX + squareHalf).toFloat()
        squareBounds.bottom = (centerY + squareHalf).toFloat()
        canvas.drawRoundRect(
            squareBounds,
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            mPaint
        )

        mPaint.style = Paint.Style.STROKE
    }

    private fun computeRingInnerRadius(state: Int, startTime: Long): Int {
        val currentTime = SystemClock.uptimeMillis()
        val duration = currentTime - startTime
        return when (state) {
            1 ->
                (minRadius * 0.85f).toInt()
            2 ->
                (baseRadius * duration / 300).toInt()
            // While recording, the inner edge swings with a 1400 ms sine period between 40 and 49
            // (40 plus 0 to 2 times 4.5). Because the outer edge stays at 55, the ring pulses
            // between 15 and 6 pixels thick.
            3 ->
                (baseRadius + (Math.sin(duration * Math.PI / 700) + 1) * (maxRadius - minRadius) * 0.3).toInt()
            4 ->
                (baseRadius * (1 - duration / 300.0f)).toInt()
            else -> 0
        }
    }

    private fun computeRingOuterRadius(state: Int, startTime: Long): Int {
        val currentTime = SystemClock.uptimeMillis()
        val duration = currentTime - startTime
        return when (state) {
            1 ->
                minRadius
            2 ->
                minRadius + ((maxRadius - minRadius) * duration / 300).toInt()
            3 ->
                minRadius + (maxRadius - minRadius)
            4 ->
                minRadius + ((1 - duration / 300.0f) * (maxRadius - minRadius)).toInt()
            else -> 0
        }
    }

    private fun computeSquareHalfSize(state: Int, startTime: Long): Int {
        val currentTime = SystemClock.uptimeMillis()
        val duration = currentTime - startTime
        return when (state) {
            // The idle half-size of 32 equals the idle corner radius, so the shape is drawn as a
            // circle. While recording it becomes a 32-pixel square with 4-pixel corners.
            1 ->
                (baseRadius * 0.8f).toInt()
            2 ->
                (baseRadius * 0.4f + baseRadius * 0.4f * (1 - duration / 300.0f)).toInt()
            3 ->
                (baseRadius * 0.4f).toInt()
            4 ->
                (baseRadius * 0.4f + baseRadius * 0.4f * duration / 300).toInt()
            else -> 0
        }
    }

    private fun computeCornerRadius(state: Int, startTime: Long): Int {
        val currentTime = SystemClock.uptimeMillis()
        val duration = currentTime - startTime
        return when (state) {
            1 ->
                (baseRadius * 0.8f).toInt()
            2 ->
                (baseRadius * 0.1f + baseRadius * 0.7f * (1 - duration / 300.0f)).toInt()
            3 ->
                (baseRadius * 0.1f).toInt()
            4 ->
                (baseRadius * 0.1f + baseRadius * 0.7f * duration / 300).toInt()
            else -> 0
        }
    }

    /**
     * Resets the animation clock together with the state, so every compute function times from
     * this call.
     */
    private fun setRecordState(newState: Int) {
        state = newState
        stateChangeTime = SystemClock.uptimeMillis()
    }
}
