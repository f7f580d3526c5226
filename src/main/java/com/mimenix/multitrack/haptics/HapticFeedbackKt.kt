/*
 * Wraps View.performHapticFeedback in two overloads, with and without flags, that catch any
 * Throwable the call raises and return false instead.
 */
package com.mimenix.multitrack.haptics

import android.view.View

fun View.safelyPerformHapticFeedback(
    feedbackConstant: Int,
    flags: Int
): Boolean {
    return try {
        performHapticFeedback(feedbackConstant, flags)
    } catch (ex: Throwable) {
        false
    }
}

fun View.safelyPerformHapticFeedback(feedbackConstant: Int): Boolean {
    return try {
        performHapticFeedback(feedbackConstant)
    } catch (ex: Throwable) {
        false
    }
}
