/*
 * Holds the remote-entrance settings: an enable flag and two integer color-format values whose
 * JSON keys are the snake_case property names; toString prints all three.
 */
package com.draletro.beauty.settings.ttsettings.module

@SettingsEntity(key = "beauty_me_remote_entrance_config")
class CaptureAssistEntity {
    var enable_remote_entrance: Boolean = false
    var color_format: Int = 0x13
    var key_color_format: Int = 0x7f420888

    override fun toString(): String {
        return "CaptureAssistEntity(enable_remote_entrance=$enable_remote_entrance, color_format=$color_format, key_color_format=$key_color_format)"
    }
}
