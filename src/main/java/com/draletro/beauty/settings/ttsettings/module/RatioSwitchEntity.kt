package com.draletro.beauty.settings.ttsettings.module

/**
 * Whether the camera takes the new preview ratio layout; the camera treats a missing entity as on.
 */
@SettingsEntity(key = "ratio_switch")
class RatioSwitchEntity {

    var use_new_ratio = true
}
