/*
 * Measures the soft keyboard's height with a zero-width, full-height popup over the activity's
 * content view, whose window resizes when the keyboard opens. Each global layout of the popup's
 * container recomputes the height and passes it, with the current orientation, to the one stored
 * observer. Call setObserver and then start once the content view is attached, since start does
 * nothing without a window token. close clears the observer before dismissing, so later layouts
 * report to nobody.
 */
package com.lm.components.utils

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow

/**
 * 监听键盘高度的PopupWindow
 *
 */
class KeyboardHeightPopup(private val activity: Activity) : PopupWindow(activity) {

    private val parentView: View = activity.findViewById(android.R.id.content)

    private val popupContainer: View

    private var observer: ((Int, Int) -> Unit)? = null

    init {
        popupContainer = FrameLayout(activity)
        popupContainer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        contentView = popupContainer
        // ADJUST_RESIZE makes the popup window shrink above the keyboard, which moves the bottom
        // of its visible frame that updateKeyboardHeight measures.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        // Zero width keeps the popup from covering the screen, while full height lets its frame
        // span the whole display.
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT
        popupContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                updateKeyboardHeight()
            }
        })
    }

    private fun notifyListener(keyboardHeight: Int, orientation: Int) {
        observer?.let { it(keyboardHeight, orientation) }
    }


    private fun getScreenOrientation(): Int {
        return activity.resources.configuration.orientation
    }

    fun updateKeyboardHeight() {
        val screenSize = Point()
        activity.windowManager.defaultDisplay.getSize(screenSize)
        val rect = Rect()
        popupContainer.getWindowVisibleDisplayFrame(rect)
        val orientation = getScreenOrientation()
        // Example: a screen height of 2000 and a frame bottom of 1200 give 800; the result is 0
        // when the frame reaches the screen bottom.
        val keyboardHeight = screenSize.y - rect.bottom

        notifyListener(keyboardHeight, orientation)
    }

    fun close() {
        observer = null
        dismiss()
    }


    fun setObserver(observer: (keyboardHeight: Int, orientation: Int) -> Unit) {
        this.observer = observer
    }


    fun start() {
        // Skips a second show, and needs the content view attached to a window before the popup
        // can anchor to it.
        if (!isShowing && parentView.windowToken != null) {
            setBackgroundDrawable(ColorDrawable(0))
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0)
        }
    }
}
