package com.draletro.beauty.audio

object AudioEnvironment {
    private lateinit var context: AudioComponent
    private var callback: AudioCallback? = null

    fun setCallback(callback: AudioCallback) {
        this.callback = callback

    }


    fun setHost(context: AudioComponent) {
        this.context = context
    }

    /**
     * This throws UninitializedPropertyAccessException if setHost has not run first.
     */
    val host: AudioComponent
        get() = context

    val instance: AudioEnvironment
        get() = this
}
