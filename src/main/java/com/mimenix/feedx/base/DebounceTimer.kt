package com.mimenix.feedx.base

import android.os.Handler
import android.os.Looper

/**
 * Runs action once delayMs after the last trigger; with leading, the first trigger of a quiet spell
 * runs it at once too.
 */
class DebounceTimer(private val delayMs: Long, private val leading: Boolean, private val action: () -> Unit) {

    private val handler = Handler(Looper.getMainLooper())
    private var pending = false
    private val run = Runnable {
        pending = false
        action()
    }

    fun trigger() {
        if (!pending && leading) {
            action()
        }
        handler.removeCallbacks(run)
        pending = true
        handler.postDelayed(run, delayMs)
    }

    fun cancel() {
        handler.removeCallbacks(run)
        pending = false
    }
}
