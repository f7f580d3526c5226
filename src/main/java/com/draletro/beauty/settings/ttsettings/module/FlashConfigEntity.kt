/*
 * Single flag for the flash_config key, false unless the settings set it.
 */
package com.draletro.beauty.settings.ttsettings.module

@SettingsEntity(key = "flash_config")
data class FlashConfigEntity(val turnOffBeforeTorch:Boolean = false)
