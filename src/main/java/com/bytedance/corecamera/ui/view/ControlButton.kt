/*
 * Implements a button with its own press feedback and click dispatch. A touch-down scales it to 90
 * percent, and a release inside the bounds scales it back, then calls the click-effect lambda and
 * then the InvokeListener. Moving outside the bounds mid-gesture plays the cancel animation and
 * drops the click, tracked by movedOut. The three scale animations are built on the first handled
 * touch and reused afterwards. Visibility changes clear any held scale and are reported to an
 * optional listener.
 */
package com.bytedance.corecamera.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.appcompat.widget.AppCompatButton
import com.bytedance.util.Logger

open class ControlButton : AppCompatButton {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private var location: IntArray
    /**
     * Must be set through setOnClickEffectButtonListener before any release inside the bounds or
     * any performClickEffect call, since reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mClickEffectButtonLsn: () -> Unit
    private var invokeListener: InvokeListener? = null
    private var visibilityListener: VisibilityListener? = null
    /**
     * Set once a move leaves the bounds; it is reset on every down, up and cancel, so each gesture
     * starts fresh.
     */
    private var movedOut = false
    private var clickable = true

    private var pressAnimation: ScaleAnimation? = null
    private var releaseAnimation: ScaleAnimation? = null
    private var cancelAnimation: ScaleAnimation? = null

    interface InvokeListener {
        fun onInvoke()
    }

    interface VisibilityListener {
        fun onVisibilityChanged(visibility: Int)
    }

    /**
     * Scale at full press: a 100 px wide button shrinks to 90 px around its centre.
     */
    private val pressScale: Float = 0.9f

    private fun createPressAnimation(): ScaleAnimation {
        val animation = ScaleAnimation(
                1.0f, pressScale,
                1.0f, pressScale,
                Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF,
                0.5f)
        // The shrink is near-instant at 10 ms, and fillAfter holds the button at 90 percent until
        // another animation or clearAnimation replaces it.
        animation.duration = 10
        animation.isFillEnabled = true
        animation.fillBefore = false
        animation.fillAfter = true
        return animation
    }

    private fun createReleaseAnimation(): ScaleAnimation {
        val animation = ScaleAnimation(
                pressScale, 1.0f,
                pressScale, 1.0f,
                Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF,
                0.5f)
        // The slower 250 ms grow-back also holds its end state, which is normal size.
        animation.duration = 250
        animation.isFillEnabled = true
        animation.fillBefore = false
        animation.fillAfter = true
        return animation
    }

    private fun ensurePressAnimation() {
        if (pressAnimation == null) {
            pressAnimation = createPressAnimation()
        }
    }

    private fun ensureReleaseAnimation() {
        if (releaseAnimation == null) {
            releaseAnimation = createReleaseAnimation()
        }
    }

    private fun ensureCancelAnimation() {
        if (cancelAnimation == null) {
            // The cancel animation has the same settings as the release one but is a separate
            // object.
            cancelAnimation = createReleaseAnimation()
        }
    }

    private fun ensureAnimations() {
        ensureCancelAnimation()
        ensureReleaseAnimation()
        ensurePressAnimation()
    }

    private fun isPointInside(x: Float, y: Float): Boolean {
        // Bounds are inclusive and in view-local coordinates: with width 100, x = 100 counts as
        // inside and x = 100.5 as outside.
        return !(x < 0 || x > width || y < 0 || y > height)
    }

    /**
     * Runs only the click-effect lambda, skipping the animations and the InvokeListener.
     */
    fun performClickEffect() {
        mClickEffectButtonLsn.invoke()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The base handler always sees the event first, even when this method then returns early.
        super.onTouchEvent(event)
        if (!isEnabled) {
            // A disabled button still consumes the gesture, so its parents do not receive it.
            return true
        }
        if (!clickable) {
            // Returning false on ACTION_DOWN means the rest of that gesture is not delivered here.
            return false
        }

        ensureAnimations()
        if (event.action == MotionEvent.ACTION_DOWN) {
            // clearAnimation before each start drops any scale still held by fillAfter.
            clearAnimation()
            startAnimation(pressAnimation)
            movedOut = false
        } else if (event.action == MotionEvent.ACTION_UP) {
            clearAnimation()
            if (!movedOut) {
                startAnimation(releaseAnimation)
                // The lambda runs before the InvokeListener, and both are skipped if the finger
                // had left the bounds.
                mClickEffectButtonLsn.invoke()
                invokeListener?.onInvoke()
            }
            movedOut = false
        } else if (event.action == MotionEvent.ACTION_CANCEL) {
            clearAnimation()
            startAnimation(cancelAnimation)
            movedOut = false
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            // Leaving the button bounds cancels the press and suppresses the click on release
            if (!movedOut && !isPointInside(event.x, event.y)) {
                movedOut = true
                clearAnimation()
                startAnimation(cancelAnimation)
            }
        }
        return true
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == GONE || visibility == INVISIBLE) {
            // Clearing here removes a held press scale, so the button reappears at full size.
            clearAnimation()
        }
        // Every visibility change, VISIBLE included, reaches the listener.
        visibilityListener?.onVisibilityChanged(visibility)
    }

    fun release() {
        // Only the InvokeListener is dropped; the click-effect lambda and the visibility listener
        // stay.
        invokeListener = null
    }

    init {
        location = IntArray(2)

        location = IntArray(2)
        gravity = Gravity.CENTER
    }

    override fun setClickable(clickable: Boolean) {
        // Does not call the base setClickable; the flag only gates onTouchEvent.
        this.clickable = clickable
    }

    override fun setBackgroundResource(backgroundRes: Int) {
        super.setBackgroundResource(backgroundRes)
        Logger.info("ControlButton", "setBackgroundResource")
    }

    fun setInvokeListener(callback: InvokeListener) {
        invokeListener = callback
    }

    fun setOnClickEffectButtonListener(lsn: () -> Unit) {
        mClickEffectButtonLsn = lsn
    }

    fun setOnVisibilityChanged(onVisibilityChanged: VisibilityListener) {
        visibilityListener = onVisibilityChanged
    }
}
