/*
 * Receives a whole chain's final outcome from ChainManager: success or failure.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.chain

interface ChainCallback {
    fun onSuccess()

    fun onFailed()
}
