/*
 * Shows video in a TextureView that the user can drag with one finger. The view follows the
 * finger, shrinks as it is dragged vertically, and sets the parent's background to white whose
 * alpha drops with the drag. On release or cancel it animates back to its resting place and size
 * over 200 ms while the background rises toward opaque white. A GestureDetector sees every event
 * first: each single tap is reported to the OnSingleTapListener, and a quick one ends handling.
 * onTouchEvent records the down event, press time and start coordinates, and moveView and the tap
 * check read them.
 */
package com.draletro.beauty.uiwidget.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.TextureView
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.log.Logger
import java.util.Locale

class VideoPlayView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null,
                                              defStyleAttr: Int = 0) : TextureView(context, attributeSet, defStyleAttr) {
    private var singleTapListener: OnSingleTapListener? = null
    /**
     * Background alpha from the last drag step, 1 at rest; resetPosition raises the background
     * only once its animation passes this value.
     */
    private var scaleFraction = 1.0f
    /**
     * Raw screen coordinates of the down event. Every move measures from here, so translation is
     * the total offset since the press, not the change per event.
     */
    private var lastRawX: Float = 0.toFloat()
    private var lastRawY: Float = 0.toFloat()
    /**
     * Vertical drag distance since the down event. In moveView its size decides whether scale and
     * background still change.
     */
    private var deltaY: Float = 0.toFloat()
    private var isFinish: Boolean = false
    private var positionY: Float = 0.toFloat()
    /**
     * Full display height in pixels; every drag ratio in moveView is taken against it.
     */
    private var screenHeight: Int = 0
    /**
     * Set on down and cleared on up or cancel; moveView does nothing while it is null.
     */
    private var currentEvent: MotionEvent? = null
    private var pressTime: Long = 0
    private val gestureDetector: GestureDetector

    init {
        MethodCollector.i(75071)
        this.gestureDetector = GestureDetector(context,
                object : GestureDetector.SimpleOnGestureListener() {
                    // Notifies the listener on every single tap, but returns true only when the
                    // tap came within 200 ms of the recorded press. A true result makes
                    // onTouchEvent return before its own action handling.
                    override fun onSingleTapUp(motionEvent: MotionEvent?): Boolean {
                        MethodCollector.i(75061)
                        if (singleTapListener != null) {
                            singleTapListener!!.onSingleTap()
                        }
                        Logger.e("VideoPlayView", "onSingleTapUp: time = " + (System.currentTimeMillis() - pressTime))
                        val res = System.currentTimeMillis() - pressTime < 200
                        MethodCollector.o(75061)
                        return res
                    }

                    // Flings are not consumed, so those events still reach the drag handling in
                    // onTouchEvent.
                    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                        MethodCollector.i(75062)
                        MethodCollector.o(75062)
                        return false
                    }
                })
        // Read once here; later display changes do not update it.
        this.screenHeight = getScreenSize(getContext()).y
        MethodCollector.o(75071)
    }

    /**
     * Shrinks and fades with vertical drag only while it stays within a quarter of the screen
     * height. Past that, scale and background freeze at their last values while translation keeps
     * following the finger.
     */
    private fun moveView(dx: Float, dy: Float) {
        MethodCollector.i(75069)
        if (currentEvent == null || currentEvent!!.pointerCount != 1) {
            MethodCollector.o(75069)
            return
        }
        if (Math.abs(deltaY) < (screenHeight / 4).toFloat()) {
            // Example with screenHeight 2000 and deltaY 300: scale = 1 - 300/2000 = 0.85, and
            // scaleFraction = 1 - 300/1000 = 0.7, giving background alpha 178 (#B2FFFFFF). The
            // parent must be a ViewGroup or the cast throws.
            val scale = 1.0f - Math.abs(deltaY) / screenHeight
            scaleFraction = 1.0f - Math.abs(dy) / (screenHeight / 2).toFloat()
            ViewCompat.setScaleX(this, scale)
            ViewCompat.setScaleY(this, scale)
            (getParent() as ViewGroup).setBackgroundColor(alphaToColor(scaleFraction))
        }
        ViewCompat.setTranslationX(this, dx)
        ViewCompat.setTranslationY(this, dy)
        MethodCollector.o(75069)
    }

    /**
     * Animates scale back to 1 and translation back to 0 over 200 ms. The background changes only
     * once the animation fraction passes scaleFraction, so it never drops below the alpha the drag
     * left. From 0.7 it holds until the fraction exceeds 0.7, then rises to opaque white at 1.
     */
    private fun resetPosition() {
        MethodCollector.i(75068)
        animate().setDuration(200).scaleX(1.0f).scaleY(1.0f).translationX(0.0f).translationY(0.0f).setUpdateListener(ValueAnimator.AnimatorUpdateListener { valueAnimator ->
            MethodCollector.i(75063)
            if (scaleFraction < valueAnimator.animatedFraction) {
                (getParent() as ViewGroup).setBackgroundColor(alphaToColor(valueAnimator.animatedFraction))
            }
            MethodCollector.o(75063)
        }).start()
        MethodCollector.o(75068)
    }

    /**
     * Uses the real display size, including areas taken by system bars; "window" is the standard
     * window service name.
     */
    private fun getScreenSize(context: Context): Point {
        MethodCollector.i(75066)
        val point = Point()
        val windowManager = context.getSystemService("window") as WindowManager
        windowManager.defaultDisplay.getRealSize(point)
        MethodCollector.o(75066)
        return point
    }

    /**
     * Stores the flag and logs it; the drag path calls it with false on every single-finger move.
     */
    private fun setFinish(finish: Boolean) {
        MethodCollector.i(75064)
        Logger.d("VideoPlayView", "页面关闭 $finish")
        isFinish = finish
        MethodCollector.o(75064)
    }

    /**
     * Clamps alpha to 0..1 and returns white with that alpha. For 0.5, 127 gives "7f" and #7FFFFFFF;
     * for 0.02, 5 gives "5", padded to "05".
     */
    fun alphaToColor(alpha: Float): Int {
        MethodCollector.i(75070)
        var alphaHex = Integer.toHexString((255 * Math.min(1.0f, Math.max(0.0f, alpha))).toInt()).lowercase(Locale.ROOT)
        if (alphaHex.length < 2) {
            alphaHex = "0$alphaHex"
        }
        val color = Color.parseColor("#${alphaHex}FFFFFF")
        MethodCollector.o(75070)
        return color
    }

    /**
     * Returns true for every event that reaches it, so the view keeps receiving the rest of the
     * gesture.
     */
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        MethodCollector.i(75067)
        if (gestureDetector.onTouchEvent(motionEvent)) {
            MethodCollector.o(75067)
            return true
        }
        // Compares the raw action, so pointer-down and pointer-up actions fall through.
        when (motionEvent.action) {
            // Records where and when the press began; the move and tap handling both read these
            // values.
            MotionEvent.ACTION_DOWN -> {
                lastRawX = motionEvent.rawX
                lastRawY = motionEvent.rawY
                currentEvent = motionEvent
                positionY = top.toFloat()
                pressTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_MOVE -> {
                // Multi-finger moves are consumed but ignored, so the view neither moves nor
                // scales while a second finger is down.
                if (motionEvent.pointerCount != 1) {
                    MethodCollector.o(75067)
                    return true
                }
                setFinish(false)
                if (motionEvent.pointerCount > 1) {
                    MethodCollector.o(75067)
                    return false
                }
                // Both offsets are measured from the down point, because lastRawX and lastRawY are
                // not updated during moves.
                val x = motionEvent.rawX - lastRawX
                deltaY = motionEvent.rawY - lastRawY
                moveView(x, deltaY)
            }
            // Clearing currentEvent stops moveView from acting until the next down, and the
            // listener is told dragging has ended.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                resetPosition()
                currentEvent = null
                if (singleTapListener != null) {
                    singleTapListener!!.onDragStateChanged(false)
                }
            }
        }
        MethodCollector.o(75067)
        return true
    }

    fun setOnSingleTapListener(onSingleTapListener: OnSingleTapListener) {
        MethodCollector.i(75065)
        singleTapListener = onSingleTapListener
        MethodCollector.o(75065)
    }
}
