/*
 * Settings entry under key beauty_me_effect_yunfu whose Int switch counts as on only when it
 * equals 1.
 */
package com.draletro.beauty.settings.ttsettings.module

@SettingsEntity(key = "beauty_me_effect_yunfu")
class YunfuSwitchSettingsEntity {

    var open: Int = 0 //默认关闭

    /**
     * 云孵功能开关是否打开
     */
    fun isFeatureYunFuOpen():Boolean{
        // Any value other than 1, such as 2 or -1, reads as off.
        return open == 1;
    }
}
