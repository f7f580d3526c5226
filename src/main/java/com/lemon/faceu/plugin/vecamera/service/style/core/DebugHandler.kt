/*
 * Receiver for debug text, with a flag marking it as an error.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core

interface DebugHandler {
    fun log(msg: String, isError: Boolean)
}
