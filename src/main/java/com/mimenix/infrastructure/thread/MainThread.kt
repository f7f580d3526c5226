package com.mimenix.infrastructure.thread

import android.os.Handler
import android.os.Looper

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs block on the main thread after delayMs (at the next turn of the main loop for 0). */
fun postDelayed(delayMs: Long = 0L, block: () -> Unit) {
    mainHandler.postDelayed(block, delayMs)
}

fun postOnMainThread(delayMs: Long = 0L, block: () -> Unit) = postDelayed(delayMs, block)
