/*
 * Forwards each touch event to every lambda in touchListeners in the order they were added. The
 * handler returns false, so the view never consumes the event. Only the first setOnTouchListener
 * call, the one made in init, is accepted, so other code must attach through addTouchListener.
 */
package com.draletro.beauty.uiwidget.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class BackgroundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    val touchListeners = mutableListOf<(View, MotionEvent) -> Unit>()

    private var canSetTouchListener = true

    init {
        setOnTouchListener { v, event ->
            for (touchListener in touchListeners) {
                touchListener(v, event)
            }
            // Returning false leaves the event unconsumed, so normal touch handling still runs.
            false
        }
    }

    fun addTouchListener(listener: (View, MotionEvent) -> Unit) {
        touchListeners.add(listener)
    }

    // 只允许设置一次，之后的监听通过 addTouchListener 添加
    @Deprecated("Use addTouchListener instead")
    override fun setOnTouchListener(listener: OnTouchListener?) {
        // The init call sets the flag to false, so every later call is silently ignored.
        if (canSetTouchListener) {
            super.setOnTouchListener(listener)
            canSetTouchListener = false
        }
    }
}
