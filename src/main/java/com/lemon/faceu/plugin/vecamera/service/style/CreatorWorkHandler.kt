/*
 * Background worker contract that StyleEngineManager hands to engines and quits.
 */
package com.lemon.faceu.plugin.vecamera.service.style

interface CreatorWorkHandler {

    fun <T> post(block: () -> T)

    fun postCallback(block: () -> Unit)

    fun quit()
}
