/*
 * Adapts a Kotlin function to Runnable, invoking it on every run.
 */
package com.lemon.brush

internal class InvokeRunnable(
    private val action: () -> Unit
) : Runnable {
    override fun run() {
        action.invoke()
    }
}
