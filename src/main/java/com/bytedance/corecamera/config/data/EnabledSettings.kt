/*
 * Holds the single main switch, which starts on and changes only through setEnabled.
 */
package com.bytedance.corecamera.config.data

/**
 * 主设置开关
 */
class EnabledSettings : SettingsBinder() {
    /**
     * 主设置开关
     */
    private var enabled = true

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
