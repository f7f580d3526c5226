/*
 * Settings entry under key android_beauty_me_record_sharpness_opt holding two Boolean flags, both
 * false by default.
 */
package com.draletro.beauty.settings.ttsettings.module

@SettingsEntity(key = "android_beauty_me_record_sharpness_opt")
class VideoRecordEntity {

    var record_sharpness_opt: Boolean = false
    var record_1080p_opt:Boolean = false

}
