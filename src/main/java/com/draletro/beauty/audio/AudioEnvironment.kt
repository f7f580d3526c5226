/*
 * Holds the host AudioComponent and an optional callback as process-wide state. setHost must run
 * before host is read, or the lateinit field throws.
 */
package com.draletro.beauty.audio

object AudioEnvironment {
    private lateinit var hostComponent: AudioComponent
    private var callback: AudioCallback? = null

    fun setCallback(callback: AudioCallback) {
        this.callback = callback

    }


    fun setHost(host: AudioComponent) {
        this.hostComponent = host
    }

    val host: AudioComponent
        get() = hostComponent

    val instance: AudioEnvironment
        get() = this
}
