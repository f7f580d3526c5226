/*
 * Makes the brand banner a popup-queue task with priority 2. It shows when the pre-dismiss or
 * after-push condition is present, refreshes the banner's visibility and reports itself finished
 * at once.
 */
package com.draletro.beauty.operation.display

import com.draletro.beauty.libbaseuicomponent.popup.UiCondition
import com.draletro.beauty.libbaseuicomponent.popup.UiTask
import com.draletro.beauty.mc.preview.panel.module.beauty.BrandBannerLayout
import java.lang.ref.WeakReference

class BrandBannerOperation(view: BrandBannerLayout) : UiTask {

    /**
     * A weak reference, so a queued task does not keep the layout alive. If the layout is
     * collected, show() skips the refresh but still calls the dismiss listener.
     */
    private val viewRef = WeakReference(view)
    private var dismissListener: (() -> Unit)? = null

    override val priority: Int = 2

    override fun setDismissListener(callback: () -> Unit) {
        dismissListener = callback
    }

    override fun show() {
        viewRef.get()?.refreshVisibility()
        // Called right after the refresh, so the queue can move on to the next task without
        // waiting for user input.
        dismissListener?.invoke()
    }

    override fun shouldShow(condition: Set<UiCondition>): Boolean {
        return condition.contains(UiCondition.ON_PRE_DISMISS)
                || condition.contains(UiCondition.AFTER_PUSH)
    }
}
