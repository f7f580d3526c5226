package com.mimenix.infrastructure.extensions

import android.view.View
import com.mimenix.infrastructure.thread.postDelayed

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Runs block on the main thread after delayMs. */
fun runDelayed(delayMs: Long, block: () -> Unit) = postDelayed(delayMs, block)
