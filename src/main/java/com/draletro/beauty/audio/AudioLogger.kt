package com.draletro.beauty.audio

/**
 * The logger is resolved once on first use; a later setHost does not replace it.
 */
val logger: AudioLog by lazy {
    AudioEnvironment.host.getLogger()
}

/**
 * Entry to the host's audio logger.
 */
object AudioLogger {
    fun getLogger(): AudioLog = logger
}
