/*
 * Makes the brush guide a priority-3 popup task that is eligible under any condition set. Showing
 * it only makes the view visible, and completion is left to the guide view's own dismiss listener.
 */
package com.draletro.beauty.operation.display

import android.view.View
import com.lemon.brush.view.BrushGuideView
import com.draletro.beauty.libbaseuicomponent.popup.UiCondition
import com.draletro.beauty.libbaseuicomponent.popup.UiTask

class BrushGuideOperation(private val guideView: BrushGuideView) : UiTask {

    override val priority: Int = 3

    override fun setDismissListener(callback: () -> Unit) {
        // The callback is handed to the view, so the task ends only when the guide view itself
        // reports it was dismissed.
        guideView.setDismissListener(callback)
    }

    override fun show() {
        guideView.visibility = View.VISIBLE
    }

    override fun shouldShow(condition: Set<UiCondition>): Boolean {
        return true
    }
}
