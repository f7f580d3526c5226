/*
 * Lets an asynchronous ChainNode report its end to ChainManager, with an error code on failure.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.chain

interface NodeCallback {
    fun onNodeSuccess()

    fun onNodeFailed(errorCode: Int)
}
