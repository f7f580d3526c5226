/*
 * Shows and hides a panel, an arrow and a touch-catching background together as one overlay. show
 * is refused while the overlay is already up, while InteractionGuard forbids it, or while a given
 * anchor is not visible. Touching the background hides the overlay. An optional 5000 ms timer also
 * hides it; hide cancels that timer and clears the showing flag.
 */
package com.draletro.beauty.decorate

import android.view.View
import com.draletro.beauty.libbaseuicomponent.popup.InteractionGuard
import com.draletro.beauty.uiwidget.view.common.BackgroundView

class OverlayVisibilityController @JvmOverloads constructor(
    private val panel: View?,
    val arrowView: View?,
    private val background: BackgroundView?,
    private val anchorView: View? = null,
    private val hideListener: OverlayHideListener? = null
) {

    interface OverlayHideListener {
        fun onHidden()
    }

    /**
     * Guards show against running twice and hide against running when already hidden.
     */
    private var isShowing = false

    /**
     * Keeps the background's touch listener from being registered again on later shows.
     */
    private var touchListenerAdded = false

    fun show(autoDismiss: Boolean = true) {
        if (isShowing || InteractionGuard.isForbidden()) return
        if (anchorView != null && anchorView.visibility != View.VISIBLE) return
        isShowing = true
        panel?.visibility = View.VISIBLE
        arrowView?.visibility = View.VISIBLE
        background?.visibility = View.VISIBLE
        if (!touchListenerAdded && background != null) {
            background.addTouchListener { _, _ -> hide() }
            touchListenerAdded = true
        }
        if (autoDismiss) {
            // postDelayed counts in milliseconds. With a null panel, no timer is posted and the
            // overlay stays until hide is called.
            panel?.postDelayed(autoHideTask, 5000)
        }
    }

    fun hide() {
        // Called before the isShowing check, so the listener fires even when the overlay is
        // already hidden.
        hideListener?.onHidden()
        if (!isShowing) return
        isShowing = false
        panel?.visibility = View.GONE
        arrowView?.visibility = View.GONE
        background?.visibility = View.GONE
        // Removes a pending auto-hide so it cannot fire after a manual hide or on a later show.
        panel?.removeCallbacks(autoHideTask)
    }

    /**
     * Shared by show and hide so that removeCallbacks finds the same Runnable that was posted.
     */
    private val autoHideTask = Runnable {
        hide()
    }
}
