/*
 * Process-wide throttle on the elapsed-realtime clock: a call is throttled if it falls within the
 * given milliseconds of the last call that passed.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core

import android.os.SystemClock

/**
 * 单例类，用于限制请求的频率。
 *
 */
object RateLimiter {
    private var lastCheckTime = 0L

    /**
     * 检查当前请求是否被限流。
     *
     * @param second 限流时间间隔，单位为毫秒。
     * @return 如果当前请求应该被限流，返回 true，否则返回 false。
     */
    fun isThrottled(second: Long = 800): Boolean {
        val now = SystemClock.elapsedRealtime()
        // Example with 800: a pass at 1000, then 1800 is throttled and 1801 passes.
        return if (now - lastCheckTime <= second) {
            if (now - lastCheckTime < 0) {
                lastCheckTime = 0
            }
            true
        } else {
            lastCheckTime = now
            false
        }

    }
}
