/*
 * Holds a single feature switch for the cut-same config, which stays off unless the payload sets
 * it.
 */
package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

@SettingsEntity(key = "beauty_video_cut_same_config")
class CutSameConfigEntity {
    @SerializedName("feature_enable")
    var featureEnable: Boolean = false
}
