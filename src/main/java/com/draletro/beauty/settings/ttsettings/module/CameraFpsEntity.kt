/*
 * Holds the camera frame-rate settings: an on flag, read under its own property name, and a list
 * of rates that defaults to empty.
 */
package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

@SettingsEntity(key = "camera_fps_config")
class CameraFpsEntity {

    var on = false

    @SerializedName("fps_list")
    var fpsList: List<Int> = listOf()
        set(value) {
            field = value
        }

}
