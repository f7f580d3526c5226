package com.mimenix.feedx.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * A frame that lets a listener see each touch before its children do; a listener answering true
 * takes the touch.
 */
class DispatchTouchFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var onDispatch: ((MotionEvent?) -> Boolean)? = null

    fun setOnDispatchTouchEvent(listener: (MotionEvent?) -> Boolean) {
        onDispatch = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean =
        onDispatch?.invoke(ev) == true || super.dispatchTouchEvent(ev)
}
