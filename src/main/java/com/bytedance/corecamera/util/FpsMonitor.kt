/*
 * Counts Choreographer frames and logs the UI frame rate roughly once a second. start resets the
 * count, sets the flag and posts the shared instance. Each doFrame counts one frame and reposts
 * itself while the flag is set. The counters live in the companion object, so only one measurement
 * runs at a time.
 */
package com.bytedance.corecamera.util

import android.view.Choreographer

import com.bytedance.util.Logger

class FpsMonitor private constructor() : Choreographer.FrameCallback {

    override fun doFrame(frameTimeNanos: Long) {
        val curFrameTime = System.currentTimeMillis()
        val timeInterval = curFrameTime - lastFrameTime
        // Uses the wall clock, not frameTimeNanos. start does not reset lastFrameTime, so the
        // first frame after a fresh start logs 0 at once. The frame that crosses the one-second
        // mark counts toward the next window.
        if (timeInterval > 999) {
            Logger.d("FPSMonitor", "UI fps = ${frameCount}")
            lastFrameTime = curFrameTime
            frameCount = 0
        }
        frameCount++
        if (isRunning) {
            // stop clears the flag and removes the pending callback, so reposting ends at once.
            Choreographer.getInstance().postFrameCallback(instance)
        }
    }

    companion object {
        // fps计算机
        private var frameCount : Int = 0
        private var lastFrameTime : Long = 0
        val instance = FpsMonitor()
        private var running = false

        var isRunning
            get() = running
            private set(value) {
                running = value
            }

        fun start()
        {
            if(isRunning) return
            frameCount = 0
            isRunning = true
            Choreographer.getInstance().postFrameCallback(instance)
        }
        fun stop()
        {
            isRunning = false
            Choreographer.getInstance().removeFrameCallback(instance)
        }
    }
}
