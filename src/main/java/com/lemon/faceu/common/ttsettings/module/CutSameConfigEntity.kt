/*
 * Settings for key beauty_video_cut_same_config; the JSON field feature_enable fills
 * featureEnable, which stays false when the field is absent.
 */
package com.lemon.faceu.common.ttsettings.module

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
@SettingsEntity(key = "beauty_video_cut_same_config")
class CutSameConfigEntity {

    @JSONField(name = "feature_enable")
    var featureEnable: Boolean = false
}
