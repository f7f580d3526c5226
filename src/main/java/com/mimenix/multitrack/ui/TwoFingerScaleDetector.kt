/*
 * Turns a stream of MotionEvents into a two-finger pinch, reported through the listener's begin,
 * scale and end callbacks. onTouchEvent follows fingers going down and up to choose a primary and
 * a secondary pointer id, and keeps a reference snapshot in previousEvent. It then calls
 * updateState, which compares both pointers in previousEvent and the new event to fill the span,
 * focus, time gap and summed pressure. currentSpan, previousSpan and scaleFactor are computed
 * lazily from those fields and cached until updateState marks them stale with -1.
 */
package com.mimenix.multitrack.ui

import android.view.MotionEvent
import android.view.View
import kotlin.math.sqrt

class TwoFingerScaleDetector(mListener: OnScaleGestureListener) {

    private var previousEvent: MotionEvent? = null
    private var currentEvent:MotionEvent?=null
    /**
     * Sum of both tracked pointers' pressures in the newest event and in previousEvent; their
     * ratio gates onScale during moves.
     */
    private var currentPressure = 0f
    private var previousPressure = 0f
    private var inProgress = false
    private var focusX = 0f
    private var focusY = 0f
    private var previousSpanX = 0f
    private var previousSpanY = 0f
    private var currentSpanX = 0f
    private var currentSpanY = 0f
    private var timeDelta: Long = 0
    /**
     * Set when a tracked pointer is missing from either snapshot; onTouchEvent then returns false
     * for everything until the next ACTION_DOWN clears it.
     */
    private var invalidGesture = false
    private var primaryPointerId = 0
    private var secondaryPointerId = 0
    private var startedWithPrimary = false
    private val listener = mListener

    private val spanVector = ScalePoint()

    fun onTouchEvent(view: View, event: MotionEvent): Boolean {
        val action = event.actionMasked

        // A new first finger always starts from a clean slate, so an invalid flag or ids from the
        // previous gesture never carry over.
        if (action == MotionEvent.ACTION_DOWN) {
            reset()
        }

        if (invalidGesture) {
            return false
        }

        if (!inProgress) {
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    primaryPointerId = event.getPointerId(0)
                    startedWithPrimary = true
                }
                MotionEvent.ACTION_POINTER_DOWN -> {
                    previousEvent?.recycle()
                    // previousEvent is this same event, so the first updateState compares it with
                    // itself and scaleFactor starts at 1 for any nonzero span.
                    previousEvent = MotionEvent.obtain(event)
                    timeDelta = 0
                    val index1 = event.actionIndex
                    val index0 = event.findPointerIndex(primaryPointerId)
                    secondaryPointerId = event.getPointerId(index1)

                    // If the primary id is gone or is the finger that just landed, take the lowest
                    // index not held by the secondary; with two fingers that is the other one.
                    if (index0 < 0 || index0 == index1) {
                        primaryPointerId = event.getPointerId(findNewPointerIndex(event, secondaryPointerId, -1))
                    }

                    startedWithPrimary = false
                    updateState(view,event)
                    inProgress = listener.onScaleBegin(view,this)
                }
                MotionEvent.ACTION_UP -> {
                    reset()
                }
            }
            return true
        } else {
            when (action) {
                // A further finger while scaling ends the current gesture and restarts it with the
                // new finger as secondary.
                MotionEvent.ACTION_POINTER_DOWN -> {
                    listener.onScaleEnd(view,this)
                    val secondaryPointerId = secondaryPointerId
                    val primaryPointerId = primaryPointerId

                    reset()
                    // Set after reset(), which nulls previousEvent, because updateState
                    // dereferences it with !!.
                    previousEvent = MotionEvent.obtain(event)
                    // Example: after A then B went down, startedWithPrimary is false, so when C
                    // lands B becomes primary and C secondary.
                    this.primaryPointerId = if (!startedWithPrimary) secondaryPointerId else primaryPointerId
                    this.secondaryPointerId = event.getPointerId(event.actionIndex)
                    startedWithPrimary = false

                    if (event.findPointerIndex(this.primaryPointerId) < 0
                            || this.primaryPointerId == this.secondaryPointerId) {
                        this.primaryPointerId = event.getPointerId(
                                findNewPointerIndex(event, this.secondaryPointerId, -1))
                    }

                    updateState(view,event)
                    inProgress = listener.onScaleBegin(view,this)
                }
                MotionEvent.ACTION_POINTER_UP -> {
                    val pointerCount = event.pointerCount
                    val actionIndex = event.actionIndex
                    val actionId = event.getPointerId(actionIndex)

                    var gotNewPointers = false
                    // With three or more fingers a lifted tracked finger is replaced; actionIndex
                    // is excluded because the lifting finger is still present in this event.
                    if (pointerCount > 2) {
                        if (actionId == primaryPointerId) {
                            val newPointerIndex = findNewPointerIndex(event,
                                    secondaryPointerId, actionIndex)
                            if (newPointerIndex >= 0) {
                                listener.onScaleEnd(view,this)
                                primaryPointerId = event.getPointerId(newPointerIndex)
                                startedWithPrimary = true
                                previousEvent = MotionEvent.obtain(event)
                                updateState(view,event)
                                inProgress = listener.onScaleBegin(view,this)
                            } else {
                                gotNewPointers = true
                            }
                        } else if (actionId == secondaryPointerId) {
                            val newPointerIndex = findNewPointerIndex(event, primaryPointerId, actionIndex)
                            if (newPointerIndex >= 0) {
                                listener.onScaleEnd(view,this)
                                secondaryPointerId = event.getPointerId(newPointerIndex)
                                startedWithPrimary = false
                                previousEvent = MotionEvent.obtain(event)
                                updateState(view,event)
                                inProgress = listener.onScaleBegin(view,this)
                            } else {
                                gotNewPointers = true
                            }
                        }
                        previousEvent!!.recycle()
                        previousEvent = MotionEvent.obtain(event)
                        updateState(view,event)
                    } else {
                        gotNewPointers = true
                    }

                    // Focus is overwritten with the surviving finger's position before onScaleEnd,
                    // so the listener sees where that finger is.
                    if (gotNewPointers) {
                        updateState(view,event)

                        val actionId2 = if (actionId == primaryPointerId) secondaryPointerId else primaryPointerId
                        val pointerIndex2 = event.findPointerIndex(actionId2)
                        focusX = event.getX(pointerIndex2)
                        focusY = event.getY(pointerIndex2)

                        listener.onScaleEnd(view,this)

                        // After reset the survivor acts as a lone first finger, so the next finger
                        // to land starts a new gesture through the idle POINTER_DOWN branch.
                        reset()
                        primaryPointerId = actionId2
                        startedWithPrimary = true
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    listener.onScaleEnd(view,this)
                    reset()
                }
                // Unlike ACTION_CANCEL, this clears state without calling onScaleEnd.
                MotionEvent.ACTION_UP -> {
                    reset()
                }
                MotionEvent.ACTION_MOVE -> {
                    updateState(view,event)

                    // Reported only while combined pressure stays above 67% of the previous frame:
                    // 1.0 then 0.6 gives 0.6 and is skipped. previousEvent advances only when
                    // onScale returns true, so rejected steps build up into the next factor.
                    if (currentPressure / previousPressure > pressureRatioThreshold && listener.onScale(view,this)) {
                        previousEvent!!.recycle()
                        previousEvent = MotionEvent.obtain(event)
                    }
                }
            }
        }

        return true
    }

    private fun updateState(view: View,event: MotionEvent) {
        if (currentEvent != null) {
            currentEvent!!.recycle()
        }
        currentEvent = MotionEvent.obtain(event)

        //Ensure that the span/scale gets recalculated.
        //They are changed each time this function gets called.
        _currentSpan = -1f
        _previousSpan = -1f
        mScaleFactor = -1f

        spanVector.set(0f, 0f)
        previousEvent!!.let {
            val prev0 = it.findPointerIndex(primaryPointerId)
            val prev1 = it.findPointerIndex(secondaryPointerId)
            val curr0 = event.findPointerIndex(primaryPointerId)
            val curr1 = event.findPointerIndex(secondaryPointerId)

            // A tracked pointer missing from either snapshot invalidates the gesture and ends a
            // running one; the span and focus fields keep their earlier values.
            if (prev0 < 0 || prev1 < 0 || curr0 < 0 || curr1 < 0) {
                invalidGesture = true
                if (inProgress) {
                    listener.onScaleEnd(view,this)
                }
                return
            }

            val px0 = it.getX(prev0)
            val py0 = it.getY(prev0)
            val px1 = it.getX(prev1)
            val py1 = it.getY(prev1)
            val cx0 = event.getX(curr0)
            val cy0 = event.getY(curr0)
            val cx1 = event.getX(curr1)
            val cy1 = event.getY(curr1)

            // Offsets run from primary to secondary: primary at (100,200) and secondary at
            // (300,200) give span (200,0) and focus (200,200), the midpoint.
            val currFingerDiffX = cx1 - cx0
            val currFingerDiffY = cy1 - cy0
            val prevFingerDiffX = px1 - px0
            val prevFingerDiffY = py1 - py0
            spanVector.set(currFingerDiffX, currFingerDiffY)

            previousSpanX = prevFingerDiffX
            previousSpanY = prevFingerDiffY
            currentSpanX = currFingerDiffX
            currentSpanY = currFingerDiffY
            focusX = cx0 + currFingerDiffX * 0.5f
            focusY = cy0 + currFingerDiffY * 0.5f
            timeDelta = event.eventTime - it.eventTime
            currentPressure = event.getPressure(curr0) + event.getPressure(curr1)
            previousPressure = it.getPressure(prev0) + it.getPressure(prev1)

        }

    }

    /**
     * Recycles and drops both snapshots and clears ids and flags; focus, span components and
     * startedWithPrimary keep their values.
     */
    private fun reset() {
        previousEvent?.recycle()
        previousEvent = null
        currentEvent?.recycle()
        currentEvent=null

        inProgress = false
        primaryPointerId = MotionEvent.INVALID_POINTER_ID
        secondaryPointerId = MotionEvent.INVALID_POINTER_ID
        invalidGesture = false
    }

    private var _currentSpan = 0f

    /**
     * Computed on first read after updateState and then cached: span (3,4) gives 5. Before any
     * updateState it reads 0.
     */
    val currentSpan: Float
        get() {
            if (_currentSpan == -1f) {
                _currentSpan = sqrt((currentSpanX * currentSpanX + currentSpanY * currentSpanY).toDouble()).toFloat()
            }
            return _currentSpan
        }

    private var _previousSpan = 0f

    val previousSpan: Float
        get() {
            if (_previousSpan == -1f) {
                _previousSpan = sqrt((previousSpanX * previousSpanX + previousSpanY * previousSpanY).toDouble()).toFloat()
            }
            return _previousSpan
        }

    private var mScaleFactor = 0f

    /**
     * Fingers moving from 200 to 300 apart give 1.5, and pinching in gives less than 1; a zero
     * previous span yields infinity or NaN.
     */
    val scaleFactor: Float
        get() {
            if (mScaleFactor == -1f) {
                mScaleFactor = currentSpan / previousSpan
            }
            return mScaleFactor
        }

    /**
     * Returns the lowest index that is neither excludedIndex nor otherPointerId's index, or -1:
     * with three pointers, other at 0 and excluded 1, it returns 2.
     */
    private fun findNewPointerIndex(event: MotionEvent, otherPointerId: Int, excludedIndex: Int): Int {
        val pointerCount = event.pointerCount
        val otherIndex = event.findPointerIndex(otherPointerId)
        for (i in 0 until pointerCount) {
            if (i != excludedIndex && i != otherIndex) {
                return i
            }
        }

        return -1
    }

    interface OnScaleGestureListener {
        fun onScale(view: View, detector: TwoFingerScaleDetector): Boolean

        fun onScaleBegin(view: View, detector: TwoFingerScaleDetector): Boolean

        fun onScaleEnd(view: View, detector: TwoFingerScaleDetector)
    }
    companion object {
        private val pressureRatioThreshold = 0.67f

        private val TAG="ScaleGestureDetector"
    }
}
