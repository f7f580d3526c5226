/*
 * Callback contract that receives a single plain text message.
 */
package com.lemon.faceu.plugin.vecamera.listener

interface MessageListener {
    fun onMessage(message: String)
}
