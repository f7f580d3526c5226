/*
 * Touch handler for the track group that never intercepts and consumes every event it is given. On
 * ACTION_UP it forwards a click on the group to the group's blank-click listener, if one is set;
 * ACTION_DOWN only records a pressed flag.
 */
package com.mimenix.multitrack.texttovideo

import android.view.MotionEvent
import com.mimenix.multitrack.TrackGroup
import com.mimenix.multitrack.TrackTouchHandler

class TtvScrollHelper(private val trackGroup: TrackGroup) : TrackTouchHandler(trackGroup) {
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // never intercept touch events
        return false
    }

    private var isPressed = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isPressed = true
            }
            MotionEvent.ACTION_UP -> {
                trackGroup.getBlankClickListener()?.onClick(trackGroup)
            }
        }

        return true
    }
}
