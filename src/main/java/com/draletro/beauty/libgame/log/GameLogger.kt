package com.draletro.beauty.libgame.log

import com.lm.components.log.Logger

/**
 * 游戏模块日志，写入应用的日志
 */
object GameLogger {
    private const val PREFIX = "libgame-"

    fun i(tag: String, msg: String) {
        Logger.i(PREFIX + tag, msg)
    }

    fun e(tag: String, msg: String) {
        Logger.e(PREFIX + tag, msg)
    }
}
