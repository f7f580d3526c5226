/*
 * Decides whether a network request may run, based on how long ago the last outcome was recorded.
 * requestSuccess and requestFail stamp the time and set the failure state that checkNeedRequest
 * reads. After a success the wait is one hour, after a failure it is ten seconds, and after three
 * or more consecutive failures it is five minutes.
 */
package com.lemon.dataprovider.sticker

import com.lemon.dataprovider.reqeuest.INetRequestStrategy
import java.util.concurrent.atomic.AtomicInteger

class RequestThrottle : INetRequestStrategy {

    companion object {
        private const val INTERVAL_SUCCESS = 60 * 60 * 1000L
        private const val INTERVAL_FAIL = 10 * 1000L
        private const val INTERVAL_ALWAYS_FAIL = 5 * 60 * 1000L
    }

    // 看请求间隔是否符合
    override fun checkNeedRequest(): Boolean {
        val curr = System.currentTimeMillis()
        // Example: a third consecutive failure at time t sets failCount to 3, so requests resume
        // only after t + 300000 ms. The initial lastRequestTime of 0 makes the very first check
        // return true.
        val needRequest = if (failed) {
            if (failCount.get() >= 3) {
                curr - lastRequestTime > INTERVAL_ALWAYS_FAIL
            } else {
                curr - lastRequestTime > INTERVAL_FAIL
            }
        } else {
            curr - lastRequestTime > INTERVAL_SUCCESS
        }
        return needRequest
    }

    private var lastRequestTime: Long = 0
    private var failed = false
    private var failCount = AtomicInteger(0)

    override fun requestFail() {
        lastRequestTime = System.currentTimeMillis()
        failed = true
        failCount.getAndAdd(1)
    }

    override fun requestSuccess() {
        lastRequestTime = System.currentTimeMillis()
        failed = false
        failCount.set(0)
    }
}
