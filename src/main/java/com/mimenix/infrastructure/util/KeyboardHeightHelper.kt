package com.mimenix.infrastructure.util

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Follows the soft keyboard's height in an activity: after each layout of its window it tells the
 * listener how far the visible frame's bottom lies above the window's bottom (0 or less while no
 * keyboard shows) and the change since the last call.
 */
class KeyboardHeightHelper(private val activity: Activity) {

    private var listener: ((Int, Int) -> Unit)? = null
    private var lastHeight = 0
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { measure() }

    fun listen(listener: (height: Int, offset: Int) -> Unit) {
        this.listener = listener
    }

    fun start() {
        activity.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    fun close() {
        activity.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        listener = null
    }

    private fun measure() {
        val decor = activity.window?.decorView ?: return
        val frame = Rect()
        decor.getWindowVisibleDisplayFrame(frame)
        val height = decor.rootView.height - frame.bottom
        if (height != lastHeight) {
            val offset = height - lastHeight
            lastHeight = height
            listener?.invoke(height, offset)
        }
    }
}
