/*
 * Holds the settings payload stored under the key "beauty_video_cut_config": feed categories,
 * looks entries and an optional guide.
 */
package com.draletro.beauty.decorate.cutsame

import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

/**
 * 剪同款分类配置
 */
@SettingsEntity(key = "beauty_video_cut_config")
class CutSameConfig {
    var feed_list: MutableList<CutSameCategory>? = null
    var looks_list: MutableList<CutSameLook>? = null
    var guide: CutSameGuide? = null
}
