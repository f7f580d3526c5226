/*
 * Turns an integer switch into a boolean check.
 */
package com.lemon.faceu.common.ttsettings.module

import androidx.annotation.Keep

/**
 * 云孚特效开关
 * - open: 0 关闭 (默认状态),  1 开启
 */
@SettingsEntity(key = "beauty_me_effect_yunfu")
@Keep
class YunfuSwitchSettingsEntity {

    var open: Int = 0

    /**
     * Any value other than exactly 1, such as 2 or -1, counts as closed.
     */
    fun isFeatureYunFuOpen() : Boolean = (open == 1)
}
