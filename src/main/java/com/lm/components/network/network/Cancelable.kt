package com.lm.components.network.network

/**
 * A request that was started and may still be stopped.
 */
interface Cancelable {
    val isCanceled: Boolean

    fun cancel()
}
