/*
 * Holds two recording switches for its settings key, both false unless set.
 */
package com.lemon.faceu.common.ttsettings.module

import androidx.annotation.Keep

@SettingsEntity(key = "android_beauty_me_record_sharpness_opt")
@Keep
class VideoRecordEntity {
    var record_1080p_opt = false
    var record_sharpness_opt = false
}
