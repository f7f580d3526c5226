package com.lm.components.subscribe

/**
 * Whether the subscription flow can start (the store's billing is available to the user).
 */
interface SubscribeResultListener {
    fun onResult(isOK: Boolean)
}
