package com.draletro.beauty.settings.ttsettings.module

/**
 * Switch of the rhinoplasty (nose reshaping) items on the overseas build.
 */
@SettingsEntity(key = "rhinoplasty_config_oversea")
class RhinoplastyConfigOverseaEntity {
    var open: Boolean = false
}
