package com.lemon.faceu.common.ttsettings.module

import androidx.annotation.Keep
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@Keep
@SettingsEntity(key = "beauty_me_effect_engine")
class EffectEngineEntity {
    //0不开启1开启
    var open = 1

    // 是否开启v2化妆
    var face_makeup_v2 = 1

    /** 1 lets the video editor render in the P3 colour space; on unless the setting says 0. */
    var enable_p3_render = 1
}
