/*
 * Extension helpers for text input views: adding input filters, hiding or showing the soft
 * keyboard, and checking whether text fits a TextView's width. They also keep focus on an EditText
 * that loses it shortly after gaining it. Keyboard calls fetch InputMethodManager from the view's
 * context and assert that it is non-null.
 */
package com.draletro.beauty.uiwidget.keyboard

import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lemon.faceu.common.core.FuCore
import com.lm.components.log.Logger

fun EditText.addFilter(inputFilter: InputFilter) {
    // Appends to the existing filter array rather than replacing it, so earlier filters keep
    // running.
    filters = filters + inputFilter
}

fun View.setAutoHideKeyboardOnTouchOutside() {
    // EditTexts get no listener, so touching one does not hide the keyboard. A ViewGroup gets the
    // listener itself and then recurses into every child.
    if (this !is EditText) {
        setOnTouchListener { _, _ ->
            hideSoftKeyboard()
            // Returning false lets the touch continue to the view's normal handling.
            false
        }
    }
    if (this is ViewGroup) {
        (0 until this.childCount)
            .map(this::getChildAt)
            .forEach(View::setAutoHideKeyboardOnTouchOutside)
    }
}

fun View.hideSoftKeyboard() {
    val imm =
        ContextCompat.getSystemService(
            context,
            InputMethodManager::class.java
        )!!
    imm.hideSoftInputFromWindow(
        windowToken,
        0
    )
}

fun View.showSoftKeyboard() {
    val imm =
        ContextCompat.getSystemService(
            context,
            InputMethodManager::class.java
        )!!
    imm.showSoftInput(this, InputMethodManager.SHOW_FORCED)
}

fun EditText.hideKeyboardWhenLoseFocus() {
    onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) {
            hideSoftKeyboard()
        }
    }
}

fun TextView.isOverFlowed(sequence: CharSequence?): Boolean {
    if (sequence != null) {
        val textWidth = paint.measureText(sequence.toString())
        var maxWidth = width
        maxWidth -= paddingLeft
        maxWidth -= paddingRight
        // The measurement covers one line. For example, width 300 with padding 10 on each side
        // leaves 280, so text measuring 281 px counts as overflowed.
        return textWidth > maxWidth
    }
    return false
}

private const val TIME_THRESHOLD = 300L
/**
 * Top-level, so it is shared by every EditText that uses adaptFocus, while lastFocusedView is kept
 * per call.
 */
private var lastFocusTime = 0L
fun EditText.adaptFocus() {
    var lastFocusedView: View? = null
    onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        Logger.d("EditText", "OnFocusChangeListener onCall: hasFocus:[$hasFocus]")
        val currTime = System.currentTimeMillis()
        val timeInterval = currTime - lastFocusTime
        if (hasFocus) {
            // A gain within 300 ms of the last recorded gain is not recorded, so the timer is not
            // restarted.
            if (timeInterval > TIME_THRESHOLD) {
                lastFocusedView = v
                lastFocusTime = currTime
            }
        } else {
            // 短时间内失去焦点时重新请求焦点
            if (timeInterval <= TIME_THRESHOLD && v === lastFocusedView) {
                Logger.d("EditText", "OnFocusChangeListener onCall: requestFocus")
                // Posting defers requestFocus until the current focus change has finished.
                lastFocusedView!!.post { lastFocusedView!!.requestFocus() }
            }
        }
    }
}

fun EditText.setMaxLength(maxLength: Int) {
    addFilter(InputFilter.LengthFilter(maxLength))
}

/**
 * 修改View的高度为height
 * @param height Int
 * @return Unit
 */
fun View.setHeight(height: Int) {
    // The existing params object is edited and then reassigned, so its other fields stay as they
    // were.
    val params = layoutParams
    params.height = height
    layoutParams = params
    requestLayout()
}

/**
 * 获取color.xml下颜色资源值
 * @param colorId Int
 * @return Int
 */
fun getColorRes( colorId: Int) = ContextCompat.getColor(FuCore.getCore().context, colorId)
