@file:JvmName("UiThreadUtils")

package com.lemon.faceu.common.utils.util

import android.os.Handler
import android.os.Looper

/**
 * lazyOf wraps an already created value, so the handler is built when this file's state is first
 * initialised, not on first post.
 */
private val mainHandler by lazyOf(Handler(Looper.getMainLooper()))

private fun getMainHandler(): Handler {
    return mainHandler
}

fun isMainThread(): Boolean {
    return Looper.getMainLooper() == Looper.myLooper()
}

/**
 * With no delay and already on the main thread, the block runs synchronously before this returns.
 */
fun runOnUiThread(delay: Long = 0L, block: () -> Unit) {
    if (delay > 0)
        getMainHandler().postDelayed({
            block()
        }, delay)
    else if (isMainThread()) block()
    else getMainHandler().post {
        block()
    }
}

/**
 * Always queues the block, even on the main thread, so it runs after the current message finishes.
 */
fun post2(delay: Long = 0L, block: () -> Unit) {
    if (delay > 0)
        getMainHandler().postDelayed({
            block()
        }, delay)
    else getMainHandler().post {
        block()
    }
}
