/*
 * Turns raw touches on a view into a long-press drag reported through DragCallback, a delayed
 * single tap and a double tap. ACTION_DOWN posts the long-press runnable on the main-thread
 * handler, and moving past the touch slop before it fires cancels it. Once it fires, isDragging
 * sends later moves to onDrag until up or cancel calls endDrag. An up without movement posts the
 * click 200 ms later, so a second up inside that window can remove it and fire the double click
 * instead. Every event is consumed.
 */
package com.mimenix.multitrack

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.lemon.faceu.common.app.AppContextHolder

class GestureTouchListener(
    val dragListener: DragCallback,
    val clickListener: (Float) -> Unit,
    private val doubleClickListener: () -> Unit
) : View.OnTouchListener {
    /**
     * Set once the finger leaves the slop circle around the down point; cleared on every up, but
     * on cancel only when already set.
     */
    private var hasMoved = false

    private val touchSlop = ViewConfiguration.get(AppContextHolder.application).scaledTouchSlop

    /**
     * Time of the last up of any kind, including one that ends a drag, used for the 200 ms
     * double-tap window.
     */
    private var lastTapTime: Long = 0

    /**
     * Raw screen coordinates of the previous event, used for the per-move deltas passed to onDrag.
     */
    private var lastRawX: Float = 0f

    private var lastRawY: Float = 0f

    private var downRawX: Float = 0f

    private var downRawY: Float = 0f

    private var downTime: Long = 0

    private val handler = Handler(Looper.getMainLooper())

    private val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()

    private val longPressRunnable: Runnable = Runnable {
        // Set before onDragStart so that every move after this point reaches onDrag.
        isDragging = true
        dragListener.onDragStart()
    }

    /**
     * View-local x of the tap, captured at up and read later when clickRunnable runs.
     */
    var clickX: Float = 0f

    private val clickRunnable: Runnable = Runnable {
        clickListener(clickX)
    }

    var isDragging: Boolean = false

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event == null) return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastRawX = event.rawX
                lastRawY = event.rawY
                downRawX = event.rawX
                downRawY = event.rawY
                downTime = System.currentTimeMillis()
                handler.postDelayed(longPressRunnable, longPressTimeout)
            }
            MotionEvent.ACTION_MOVE -> {
                // Example: a previous raw x of 100 and a current raw x of 112 give a dx of 12 for
                // onDrag.
                val dx = event.rawX - lastRawX
                val dy = event.rawY - lastRawY
                if (isDragging) {
                    dragListener.onDrag(event.rawX, event.rawY, dx, dy)
                }
                if (!hasMoved) {
                    val totalDx = event.rawX - downRawX
                    val totalDy = event.rawY - downRawY
                    // With a touchSlop of 8 the threshold is 64; a total offset of (6, 6) gives
                    // 72, so the long press is cancelled.
                    val distSquare = totalDx * totalDx + totalDy * totalDy
                    // Squared lengths avoid a square root. The distance is measured from the
                    // down position.
                    if (touchSlop * touchSlop <= distSquare) {
                        handler.removeCallbacks(longPressRunnable)
                        hasMoved = true
                    }
                }
                lastRawX = event.rawX
                lastRawY = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                // An up that ends a long-press drag never counts as a tap.
                if (isDragging) {
                    dragListener.endDrag()
                    isDragging = false
                } else {
                    if (!hasMoved) {
                        handler.removeCallbacks(longPressRunnable)
                        // a second tap within 200 ms replaces the pending click with a double click
                        if (System.currentTimeMillis() - lastTapTime < 200) {
                            handler.removeCallbacks(clickRunnable)
                            doubleClickListener()
                        } else {
                            clickX = event.x
                            handler.postDelayed(clickRunnable, 200)
                        }
                    }
                }
                hasMoved = false
                lastTapTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_CANCEL -> {
                if (isDragging) {
                    dragListener.endDrag()
                    isDragging = false
                }
                if (!hasMoved) {
                    handler.removeCallbacks(longPressRunnable)
                } else {
                    hasMoved = false
                }
            }
        }

        return true
    }
}
