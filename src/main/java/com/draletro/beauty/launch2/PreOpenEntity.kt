/*
 * Settings entity for camera pre-opening; preopen 1 means enabled.
 */
package com.draletro.beauty.launch2

import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@SettingsEntity(key = "pre_open_camera_config")
class PreOpenEntity {
    var preopen = 1
}
