/*
 * Root layout that reports every touch dispatched to it to the touch tracker, then hands the event
 * to normal frame layout dispatch.
 */
package com.draletro.beauty.inspiration.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.monitor.touch.TouchTracker

class InspirationRootView(
        context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        MethodCollector.i(88724)
        // Recorded before dispatch, so the touch is counted whether or not a child consumes it.
        TouchTracker.recordTouch()
        val handled = super.dispatchTouchEvent(ev)
        MethodCollector.o(88724)
        return handled
    }
}
