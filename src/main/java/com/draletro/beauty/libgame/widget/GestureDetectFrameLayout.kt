/*
 * Feeds this layout's own touch events to a pinch detector and a single-finger gesture detector,
 * and forwards the recognized gestures to an optional GestureCallback. onTouch runs first for each
 * event and reports raw down and up/cancel. onTouchEvent then passes every event to the scale
 * detector. It passes events to the single-finger detector only until a second pointer appears. A
 * double tap is reported only on its final lift, and only near the previous single tap and away
 * from the edges.
 */
package com.draletro.beauty.libgame.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import com.lemon.faceu.common.utils.ExceptionLogger
import java.lang.reflect.Field

/**
 * GestureDetectFrameLayout
 * 手势分发
 */
class GestureDetectFrameLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    style: Int = 0
) : FrameLayout(context, attributeSet, style),
    GestureDetector.OnDoubleTapListener,
    GestureDetector.OnGestureListener,
    ScaleGestureDetector.OnScaleGestureListener,
    View.OnTouchListener {

    private val scaleDetector: ScaleGestureDetector
    private val gestureDetector: GestureDetectorCompat
    private var gestureCallback: GestureCallback? = null

    /**
     * Holds the detector's factor from the most recent onScale the callback accepted, starting at
     * 1.0. ScaleGestureDetector reports a ratio to the previous event, so this is the last step's
     * ratio, not a running product.
     */
    private var scaleFactor: Float = 1.0F//手势缩放倍数
    /**
     * Reset on each ACTION_DOWN and latched once any event has two or more pointers. The finger
     * left after a pinch therefore produces no scroll or fling until the next fresh touch.
     */
    private var multiTouch = false//多点触摸
    private var lastTapX = 0.0f //上次点击的坐标
    private var lastTapY = 0.0f//上次点击的坐标
    /**
     * Squared so isWithinTapSlop can compare against a squared distance without a square root.
     */
    private val doubleTapSlopSquare: Float

    init {
        //手势缩放 及 双指识别
        scaleDetector = ScaleGestureDetector(context, this)

        //单指手势的识别
        gestureDetector = GestureDetectorCompat(context, this)

        // A touch listener runs before onTouchEvent. Because onTouch returns false, onTouchEvent
        // still receives every event.
        setOnTouchListener(this)
        // With a double-tap listener set, single taps come through onSingleTapConfirmed, delayed
        // by the double-tap timeout.
        gestureDetector.setOnDoubleTapListener(this)

        val conf: ViewConfiguration = ViewConfiguration.get(getContext())
        val doubleTapSlop: Float = conf.getScaledDoubleTapSlop().toFloat()
        doubleTapSlopSquare = doubleTapSlop * doubleTapSlop

        //更改双指之间的最小识别距离
        try {
            // Reads the detector's private span slop and sets its minimum span to six times that.
            // Two fingers must then be farther apart before a pinch is recognized. If the fields
            // cannot be reached, the error is logged and the defaults stay.
            val spanSlop: Field = scaleDetector.javaClass.getDeclaredField("mSpanSlop")
            spanSlop.isAccessible = true
            val value: Int = spanSlop.get(scaleDetector) as Int

            val minSpanSlop: Field = scaleDetector.javaClass.getDeclaredField("mMinSpan")
            minSpanSlop.isAccessible = true
            minSpanSlop.set(scaleDetector, value * 6)
        } catch (e: Throwable) {
            ExceptionLogger.log(e)
        }

    }

    fun setGestureDetectCallback(callback: GestureCallback?) {
        this.gestureCallback = callback
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val action: Int? = event?.action
        // Compares the unmasked action, so ACTION_POINTER_DOWN and ACTION_POINTER_UP reach neither
        // callback method.
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                gestureCallback?.onTouchDown(event)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                gestureCallback?.onTouchUp(event)
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            // The scale detector sees every event, before the multi-touch check, so pinches work
            // even while single-finger events are suppressed.
            scaleDetector.onTouchEvent(ev)

            if (ev.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
                multiTouch = false
            }

            if (ev.pointerCount > 1) {
                multiTouch = true
            }
            if (!multiTouch) {
                gestureDetector.onTouchEvent(ev)
            }
            // Consuming the event, ACTION_DOWN included, is what keeps the later MOVE and UP
            // events coming to this view.
            return true
        }
        return false
    }


    /**
     * 非双击的手指抬起事件
     */
    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        if (e != null) {
            //将单击坐标记录下来，供下次双击事件比较
            lastTapX = e.x
            lastTapY = e.y
        }
        return false
    }

    override fun onDown(e: MotionEvent?): Boolean {
        return true
    }

    override fun onShowPress(e: MotionEvent?) {
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        if (e1 != null && e2 != null) {
            // A null callback or a null event means the fling is not consumed.
            return gestureCallback?.onFling(e1, e2, velocityX, velocityY) ?: false
        }
        return false
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        if (e1 != null && e2 != null) {
            return gestureCallback?.onScroll(e1, e2, distanceX, distanceY) ?: false
        }
        return false
    }

    override fun onLongPress(e: MotionEvent?) {
    }

    override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean {
        // Returning false here would make the detector ignore the rest of this pinch.
        return true
    }

    override fun onScale(detector: ScaleGestureDetector?): Boolean {
        if (detector != null) {
            var result = false
            result = gestureCallback?.onScale(detector) ?: false
            // The stored factor changes only when the callback accepts the step, so onScaleEnd
            // reports the last accepted ratio.
            if (result) {
                scaleFactor = detector.scaleFactor
            }

            return result
        }
        return false
    }

    override fun onScaleEnd(detector: ScaleGestureDetector?) {
        gestureCallback?.onScaleEnd(scaleFactor)
    }

    override fun onDoubleTap(e: MotionEvent?): Boolean {
        // Returns false so the second tap is acted on at its lift, in onDoubleTapEvent, rather
        // than at its down.
        return false
    }

    /**
     * 双击事件的其他事件（如双击时移动和抬起）
     */
    override fun onDoubleTapEvent(e: MotionEvent?): Boolean {
        if (e != null) {
            val action = e.action
            // The full action is compared, so only the final lift of a single
            // pointer triggers the check.
            if (action == MotionEvent.ACTION_UP) {
                var result = false
                val viewWidth = measuredWidth
                val viewHeight = measuredHeight
                //滑动边缘范围，10%
                val slopXRange = viewWidth / 10
                val slopYRange = viewHeight / 10
                // Example: for a 1080x1920 view, a second lift at x=100 falls in the 108px left
                // band and is dropped even if it is close to the first tap.
                if (!isWithinTapSlop(e) || isInsideEdge(e, viewWidth, viewHeight, slopXRange, slopYRange)) {
                    result = false
                } else {
                    result = gestureCallback?.onDoubleTap(e) ?: false
                }
                return result
            }
        }
        return false
    }

    /**
     * 单击确认事件（使用双击手势后，对单击的识别就有一定延迟）
     */
    override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
        return if (e != null) {
            // Called only once the double-tap timeout passes without a second tap, so the callback
            // sees taps late but never as half of a double tap.
            gestureCallback?.onSingleTapConfirmed(e) ?: false
        } else {
            false
        }

    }


    /**
     * 计算双击时两个点击坐标的偏移是否在范围内，如果超出则不算做双击
     *
     * return true is next click point in last click point range
     */
    private fun isWithinTapSlop(e: MotionEvent): Boolean {
        val deltaX = e.x - lastTapX
        val deltaY = e.y - lastTapY
        // With a 100px slop the square is 10000. Offsets of (60, 80) give 3600 + 6400 = 10000,
        // which is not strictly less, so that lift is not treated as a double tap.
        return deltaX * deltaX + deltaY * deltaY < doubleTapSlopSquare
    }

    /**
     * 判断是否在点击滑动边缘范围内
     *
     * return true if next click point in edge
     */
    private fun isInsideEdge(e: MotionEvent, viewWidth: Int, viewHeight: Int,
                             slopXRange: Int, slopYRange: Int): Boolean {
        var result = false
        // Any one of the four sides is enough. Each test is a strict less-than against that side's
        // band.
        when {
            e.x < slopXRange -> result = true
            viewWidth - e.x < slopXRange -> result = true
            e.y < slopYRange -> result = true
            viewHeight - e.y < slopYRange -> result = true
        }
        return result
    }

}
