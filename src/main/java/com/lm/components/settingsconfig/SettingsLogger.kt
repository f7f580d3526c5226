/*
 * Forwards settings log calls to the shared Logger with tag and message unchanged; debug() returns
 * the constructor flag, which nothing here changes.
 */
package com.lm.components.settingsconfig

import com.lm.components.settings.api.Logger

/**
 * Logger category proxy
 */
class SettingsLogger(private var debugEnabled: Boolean) : Logger {
    override fun d(tag: String, msg: String) {
        com.lm.components.log.Logger.d(tag, msg)
    }

    override fun debug(): Boolean {
        return debugEnabled
    }

    override fun e(tag: String, msg: String) {
        com.lm.components.log.Logger.e(tag, msg)
    }

    override fun w(tag: String, msg: String) {
        com.lm.components.log.Logger.w(tag, msg)
    }
}
