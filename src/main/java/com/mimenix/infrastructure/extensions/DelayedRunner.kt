package com.mimenix.infrastructure.extensions

import com.mimenix.infrastructure.thread.postDelayed as post

/** Runs blocks on the main thread after a delay. */
object DelayedRunner {
    fun postDelayed(delayMs: Long, block: () -> Unit) = post(delayMs, block)
}
