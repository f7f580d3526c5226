/*
 * Scrolls a TrackGroup vertically from touch input. When vertical travel from the down point
 * reaches the touch slop, in either onInterceptTouchEvent or onTouchEvent, the state becomes
 * DRAGGING and parents are asked not to intercept. Later moves then scroll the group by the finger
 * delta. On up, a drag hands its clamped velocity to an OverScroller fling, and the fling only
 * advances while computeScroll keeps being called; a gesture that never dragged counts as a
 * blank-area click. resetState returns to IDLE after up and after any action the handler does not
 * list.
 */
package com.mimenix.multitrack

import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.OverScroller
import kotlin.math.abs

open class TrackTouchHandler(private val trackGroup: TrackGroup) {
    private var downY = 0f
    private var lastY = 0f
    private var flingDisabled = false
    private var touchState = TouchState.IDLE
    private var velocityTracker: VelocityTracker? = null
    private val viewConfig = ViewConfiguration.get(trackGroup.context)
    private val touchSlop = viewConfig.scaledTouchSlop
    private val minFlingVelocity = viewConfig.scaledMinimumFlingVelocity.toFloat()
    private val maxFlingVelocity = viewConfig.scaledMaximumFlingVelocity.toFloat()
    private val scroller = OverScroller(trackGroup.context)
    private var isClickCandidate = true

    /**
     * Speeds below the minimum fling speed become 0, so fling does nothing; speeds above the
     * maximum keep their sign, so with a maximum of 8000, -9500 becomes -8000.
     */
    private fun clampVelocity(velocity: Float): Float {
        return when {
            abs(velocity) < minFlingVelocity -> 0f
            abs(velocity) > maxFlingVelocity -> if (velocity > 0) maxFlingVelocity else -maxFlingVelocity
            else -> velocity
        }
    }

    private fun fling(velocity: Float) {
        if (velocity == 0f) return
        // Horizontal velocity and range are 0, so only scrollY moves, bounded by 0 and
        // getMaxScrollY.
        scroller.fling(trackGroup.scrollX, trackGroup.scrollY, 0, velocity.toInt(), 0, trackGroup.getMaxScrollX(), 0, trackGroup.getMaxScrollY())
        trackGroup.postInvalidateOnAnimation()
    }

    private fun resetState() {
        downY = 0f
        lastY = 0f
        // Recycled and dropped so the next onTouchEvent obtains a fresh tracker.
        velocityTracker?.recycle()
        velocityTracker = null
        trackGroup.requestDisallowInterceptTouchEvent(false)
        touchState = TouchState.IDLE
    }

    fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Keeps scrollX and moves only to the scroller's current y, then asks for another
            // frame while the fling is unfinished.
            trackGroup.scrollTo(trackGroup.scrollX, scroller.currY, false, false, false)
            trackGroup.postInvalidateOnAnimation()
        }
    }

    open fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                lastY = event.y
                // A new touch stops a running fling.
                scroller.abortAnimation()
            }
            MotionEvent.ACTION_MOVE -> {
                if (touchSlop <= abs(event.y - downY)) {
                    touchState = TouchState.DRAGGING
                    trackGroup.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        // Intercepting only while DRAGGING hands the rest of the gesture from the children to this
        // handler.
        return touchState == TouchState.DRAGGING
    }

    open fun onTouchEvent(event: MotionEvent): Boolean {
        // The tracker lives from the first event of a gesture until resetState, and every event,
        // down included, is added to it.
        val tracker = velocityTracker ?: VelocityTracker.obtain()
        if (velocityTracker == null) {
            velocityTracker = tracker
        }
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                lastY = event.y
                isClickCandidate = true
            }

            MotionEvent.ACTION_MOVE -> {
                if (touchState == TouchState.DRAGGING) {
                    // dy > 0, pull up, scroll down
                    val dy = if (flingDisabled) 0 else (lastY - event.y).toInt()
                    // Example: a lastY of 300 and an event y of 280 give a dy of 20, raising
                    // scrollY by 20; with flingDisabled set, drag scrolling stops too.
                    trackGroup.scrollBy(0, dy, false)
                } else {
                    if (touchSlop <= abs(event.y - downY)) {
                        touchState = TouchState.DRAGGING
                        trackGroup.requestDisallowInterceptTouchEvent(true)
                    }
                }
                lastY = event.y
                // Once a move reaches DRAGGING, the gesture can no longer be a click.
                isClickCandidate = touchState != TouchState.DRAGGING
            }

            MotionEvent.ACTION_UP -> {
                if (touchState == TouchState.DRAGGING) {
                    // Not null here, because the first lines of this call create the tracker when
                    // it is missing.
                    val velocityTracker = velocityTracker!!
                    // Units of 1000 give pixels per second, capped at the maximum fling velocity.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity)

                    val vy = if (flingDisabled) 0f else clampVelocity(velocityTracker.yVelocity)
                    // Negated because an upward finger motion has a negative velocity but must
                    // increase scrollY.
                    fling(-vy)
                } else if (isClickCandidate) {
                    // When blankClickListener is null, the tap is dropped.
                    trackGroup.blankClickListener?.onClick(trackGroup)
                }
                resetState()
            }

            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> {
                // Extra fingers touching or lifting do not end the gesture.
            }

            else -> {
                // Cancel and any other unlisted action end the gesture with no fling and no click.
                resetState()
            }
        }
        return true
    }

    /**
     * Turns off both drag scrolling and flinging, since both read this flag.
     */
    fun setFlingDisabled(flingDisabled: Boolean) {
        this.flingDisabled = flingDisabled
    }
}
