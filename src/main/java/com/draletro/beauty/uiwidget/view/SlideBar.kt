/*
 * A horizontal ruler: one tick view child scrolls under a fixed center line, and the scroll offset
 * becomes a fraction from 0 to 1 that maps linearly onto startValue to endValue. Each scroll
 * change reports the new value to the listener. After a finger lifts or a gesture is cancelled,
 * the bar smooth-scrolls to the nearest tick. segmentCount, segmentWidth and tickInterval must be
 * set before attach or before setupTicks, because the tick view copies them when it is built.
 */
package com.draletro.beauty.uiwidget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import com.bytedance.frameworks.apm.trace.MethodCollector

class SlideBar protected constructor() : HorizontalScrollView(null) {

    var segmentWidth = 0

    var tickInterval = 0

    /**
     * Linear interpolation: startValue 0, endValue 100 and position 0.25 give 25.
     */
    val currentValue: Float
        get() = startValue + (endValue - startValue) * position
    var segmentCount = 0
    var startValue = 0.0f
    var endValue = 0.0f
    var isTracking = false
    var position = 0.0f
    var scrollListener: OnScrollListener? = null
    /**
     * A default paint, so the center line is drawn black at hairline width.
     */
    private val linePaint: Paint? = Paint()

    /**
     * Any old child is removed first, because a horizontal scroll view holds only one direct
     * child; then a fresh tick view is added and the bar is centered.
     */
    fun setupTicks() {
        MethodCollector.i(71818)
        if (childCount > 0) {
            removeAllViews()
        }
        val tickView = TickView(context, segmentCount, segmentWidth.toFloat(), tickInterval)
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Bottom gravity, with the tick view measuring itself at half the given height, keeps the
        // ticks in the lower half.
        layoutParams.gravity = Gravity.BOTTOM
        addView(tickView, layoutParams)
        // Posted so it runs after layout, when the child has width to scroll over. Half of
        // segmentCount times segmentWidth, such as 300 for 20 segments of 30 px, is the middle of
        // the range.
        this.post(object : Runnable {
            public override fun run() {
                MethodCollector.i(71812)
                this@SlideBar.scrollTo(segmentCount * segmentWidth / 2, 0)
                MethodCollector.o(71812)
            }
        })
        MethodCollector.o(71818)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        MethodCollector.i(71815)
        // The snap is posted so it runs after the scroll view has handled this event.
        val handled = super.dispatchTouchEvent(ev)

        this.post(object : Runnable {
            public override fun run() {
                MethodCollector.i(71811)
                // Snap to the nearest tick only once the gesture is released or cancelled
                if (ev == null || ev?.action != MotionEvent.ACTION_UP) {
                    if (ev == null || ev?.action != MotionEvent.ACTION_CANCEL) {
                        MethodCollector.o(71811)
                        return
                    }
                }
                if (!isTracking) {
                    // Adding half a segment, then truncating, rounds to the nearest tick, which is
                    // turned back into an offset minus scrollX. With 10 segments, position 0.34
                    // gives (0.34 + 0.05) * 10 = 3.9, truncated to 3, so the target is 0.3 of the
                    // range; with a range of 1000 and scrollX 340, the delta is -40.
                    val scrollDelta =
                        (((position + 0.5f / segmentCount) * segmentCount).toInt()).toFloat() /
                                segmentCount * (computeHorizontalScrollRange() - computeHorizontalScrollExtent()) - scrollX
                    this@SlideBar.smoothScrollBy(scrollDelta.toInt(), 0)
                }
                MethodCollector.o(71811)
            }
        })
        MethodCollector.o(71815)
        return handled
    }

    /**
     * Left empty so a release never starts a fling; after a lift, the only motion is the posted
     * snap.
     */
    override fun fling(velocityX: Int) {}

    protected override fun onAttachedToWindow() {
        MethodCollector.i(71814)
        super.onAttachedToWindow()
        // Builds ticks only when there is no child, so re-attaching keeps the existing tick view.
        if (this.childCount == 0) {
            setupTicks()
        }
        MethodCollector.o(71814)
    }

    protected override fun onDraw(canvas: Canvas?) {
        MethodCollector.i(71817)
        super.onDraw(canvas)
        // Canvas coordinates include the scroll offset, so adding scrollX keeps the line at the
        // visible center.
        canvas?.drawLine(
            scrollX.toFloat() + (width / 2.0f), 0.0f,
            scrollX.toFloat() + width / 2.0f,
            height.toFloat(),
            linePaint
        )
        MethodCollector.o(71817)
    }

    protected override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        MethodCollector.i(71813)
        super.onScrollChanged(l, t, oldl, oldt)

        // Offset over the scrollable distance, range minus extent, gives 0 at the left end and 1
        // at the right end.
        position = computeHorizontalScrollOffset()
            .toFloat() / (computeHorizontalScrollRange() - computeHorizontalScrollExtent())

        if (scrollListener != null) {
            scrollListener?.onValueChanged(currentValue)
        }

        MethodCollector.o(71813)
    }

    fun setOnScrollListener(listener: OnScrollListener) {
        MethodCollector.i(71816)
        this.scrollListener = listener
        MethodCollector.o(71816)
    }

    interface OnScrollListener {
        fun onValueChanged(value: Float)
    }

    companion object {}

    /**
     * Draws segmentCount + 1 ticks, tickSpacing apart, starting half the parent width in, so the
     * first tick sits under the center line at scrollX 0 and the last when fully scrolled right.
     */
    private class TickView constructor(
        context: Context,
        private val segmentCount: Int,
        private val tickSpacing: Float,
        private val tickInterval: Int
    ) : View(context) {
        private var normalPaint: Paint
        private var majorPaint: Paint
        private var originX = 0

        init {
            MethodCollector.i(71810)
            normalPaint = Paint().apply {
                // Alpha 76 is about 30 percent of 255.
                setColor(Color.WHITE)
                setAlpha(76.5.toInt())
            }

            majorPaint = Paint().apply {
                setColor(Color.WHITE);
            }
            MethodCollector.o(71810)
        }

        protected override fun onDraw(canvas: Canvas?) {
            MethodCollector.i(71809)
            super.onDraw(canvas)
            var i = 0
            // A negative segmentCount draws nothing; otherwise i runs from 0 to segmentCount
            // inclusive.
            if (segmentCount >= 0) {
                while (true) {
                    val tickX = originX + i * tickSpacing
                    // Every tickInterval-th tick, counted from the center, is drawn as a major tick
                    if ((segmentCount / 2 - i) % tickInterval == 0) {
                        canvas?.drawLine(tickX, 0.0f, tickX, height.toFloat(), majorPaint)
                    } else {
                        canvas?.drawLine(tickX, 0.0f, tickX, height.toFloat(), normalPaint)
                    }
                    if (i == segmentCount) {
                        break
                    }
                    i += 1
                }
            }
            MethodCollector.o(71809)
        }

        protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            MethodCollector.i(71808)
            // Width becomes the given size plus segmentCount * tickSpacing, leaving half a view of
            // margin on each side so both end ticks can reach the center.
            val size = View.MeasureSpec.getSize(widthMeasureSpec)
            originX = size / 2
            super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(
                    (size + segmentCount * tickSpacing).toInt(),
                    View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.makeMeasureSpec(
                    View.MeasureSpec.getSize(heightMeasureSpec) / 2,
                    View.MeasureSpec.EXACTLY
                )
            )
            MethodCollector.o(71808)
        }
        
    }
}
