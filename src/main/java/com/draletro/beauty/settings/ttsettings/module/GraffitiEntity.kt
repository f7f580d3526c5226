/*
 * Holds the graffiti style download URL from the beauty_graffiti key.
 */
package com.draletro.beauty.settings.ttsettings.module

/**
 * 涂鸦样式下载地址
 * */
@SettingsEntity(key = "beauty_graffiti")
class GraffitiEntity {
    var url: String = ""
}
