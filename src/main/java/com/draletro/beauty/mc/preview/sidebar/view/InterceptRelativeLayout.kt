/*
 * A RelativeLayout that lets touches inside one screen rectangle pass through it: setTargetArea
 * stores the rectangle, and onTouchEvent checks each event's raw screen position against it,
 * declining hits so they are not consumed here and handing every other touch to RelativeLayout's
 * normal handling.
 */
package com.draletro.beauty.mc.preview.sidebar.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import com.lm.components.log.Logger

class InterceptRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until setTargetArea is called, and while it is null no touch passes through.
     */
    private var targetArea: Rect? = null

    interface TargetAreaCallback {

    }

    fun setTargetArea(rect: Rect, callback: TargetAreaCallback) {
        targetArea = rect
        Logger.e("InterceptRelativeLayout", "setTargetArea left = ${rect.left}, top = ${rect.top}, right = ${rect.right} , bottom = ${rect.bottom}")
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Raw coordinates are relative to the screen, not this view, so the target rectangle must
        // use screen coordinates too; a null event is treated as the point (0, 0).
        val x = event?.rawX?.toInt() ?: 0
        val y = event?.rawY?.toInt() ?: 0

        Logger.e("InterceptRelativeLayout", " onTouchEvent left = ${targetArea?.left}, top = ${targetArea?.top}, right = ${targetArea?.right}, bottom = ${targetArea?.bottom}")
        Logger.e("InterceptRelativeLayout", " onTouchEvent x = $x,  y = $y")

        // Touches inside the target area are not consumed by this layout.
        if (targetArea?.contains(x, y) == true) {
            return false
        }

        return super.onTouchEvent(event)
    }
}
