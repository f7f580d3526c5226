package com.lemon.faceu.common.utils.util

import android.os.Handler
import android.os.Looper

/**
 * lazyOf wraps an already created value, so the handler is built when this file's state is first
 * initialised, not on first post.
 */
private val mainHandler by lazyOf(Handler(Looper.getMainLooper()))

@JvmName("obtainMainHandler")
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
fun postToMainThread(delay: Long = 0L, block: () -> Unit) {
    if (delay > 0)
        getMainHandler().postDelayed({
            block()
        }, delay)
    else getMainHandler().post {
        block()
    }
}

/**
 * The helpers above under the object name callers import: run* runs at once when already on the
 * main thread, post* always queues.
 */
object UiThreadUtils {

    fun isMainThread(): Boolean = com.lemon.faceu.common.utils.util.isMainThread()

    fun runOnUiThread(delay: Long = 0L, block: () -> Unit) =
        com.lemon.faceu.common.utils.util.runOnUiThread(delay, block)

    fun postOnUiThread(delay: Long = 0L, block: () -> Unit) = runOnUiThread(delay, block)

    fun post(delay: Long = 0L, block: () -> Unit) = postToMainThread(delay, block)

    fun postDelayed(delay: Long = 0L, block: () -> Unit) = postToMainThread(delay, block)

    fun post2Delay(delay: Long = 0L, block: () -> Unit) = postToMainThread(delay, block)

    /** Queues the block behind the tasks already waiting on the main thread. */
    fun postWaitingTask(block: () -> Unit) = postToMainThread(0L, block)
}
