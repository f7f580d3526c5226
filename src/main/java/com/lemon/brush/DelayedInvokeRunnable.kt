/*
 * Wraps a function as a Runnable that calls it on each run.
 */
package com.lemon.brush

internal class DelayedInvokeRunnable(
    private val action: () -> Unit
) : Runnable {
    override fun run() {
        action.invoke()
    }
}
