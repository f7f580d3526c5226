package com.lm.components.settingsconfig

import com.lm.components.log.Logger2
import com.lm.components.settings.api.Logger

/**
 * Logger category proxy
 */
class SettingsLogger(private var debugEnabled: Boolean) : Logger {
    override fun d(tag: String, msg: String) {
        Logger2.d(tag, msg)
    }

    /**
     * Returns the constructor flag; nothing in this class ever changes it.
     */
    override fun debug(): Boolean {
        return debugEnabled
    }

    override fun e(tag: String, msg: String) {
        Logger2.e(tag, msg)
    }

    override fun w(tag: String, msg: String) {
        Logger2.w(tag, msg)
    }
}
