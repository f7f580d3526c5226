/*
 * Runs a body on a named thread and reports any exception it threw, or null, to the finished
 * callback.
 */
package com.lemon.media.base.util

class SimpleThread(
    private val threadName: String,
    private val bodyBlock: () -> Unit,
    private val finishedCallback: ((Exception?) -> Unit)? = null
) : Thread({
    var exception: Exception? = null
    try {
        bodyBlock()
    } catch (e: Exception) {
        exception = e
    }
    finishedCallback?.invoke(exception)
}, threadName)
