package com.draletro.beauty.bootstrap2

import com.draletro.beauty.audio.AudioLog
import com.lm.components.log.Logger

/**
 * 音频日志打印实现
 */
internal class AudioLogImpl : AudioLog {
    /**
     * Passes tag and message to Logger unchanged.
     */
    override fun logInfo(tag: String, message: String) {
        Logger.i(tag, message)
    }

    override fun logError(tag: String, message: String) {
        Logger.e(tag, message)
    }
}
