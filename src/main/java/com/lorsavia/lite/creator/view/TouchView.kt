package com.lorsavia.lite.creator.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A transparent layer over the creator's preview that hands its touches to a listener (the camera
 * focuses where the user taps). Without a listener it takes no touches.
 */
class TouchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface TouchListener {
        fun onTouch(event: MotionEvent)
    }

    private var touchListener: TouchListener? = null

    fun setTouchListener(listener: TouchListener?) {
        touchListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = touchListener ?: return false
        listener.onTouch(event)
        return true
    }
}
