package com.lemon.brush

import android.view.MotionEvent
import android.view.View

/**
 * Shows only the original image while the view is pressed.
 */
internal object TouchListener : View.OnTouchListener {

    /**
     * ACTION_DOWN turns origin-only rendering on, and ACTION_UP or ACTION_CANCEL turns it off, so
     * an interrupted gesture also restores it. Returning true consumes every event, so this
     * listener receives the whole gesture.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when {
            event.action == MotionEvent.ACTION_DOWN -> {
                BrushEngineManager.renderOriginOnly(true)
            }
            event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL -> {
                BrushEngineManager.renderOriginOnly(false)
            }
        }
        return true
    }
}
