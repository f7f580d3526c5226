/*
 * Keeps a level and an on/off flag; setLevel is the public way to change level, whose own property
 * setter is private.
 */
package com.bytedance.corecamera.config.data

class SettingsFlags : SettingsBinder() {
    var level: Int = 0
        private set

    private var flagEnabled = false
    fun setLevel(level: Int) {
        this.level = level
    }
    fun setFlagEnabled(flagEnabled: Boolean) {
        this.flagEnabled = flagEnabled
    }
}
