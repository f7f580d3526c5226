package com.bytedance.corecamera.config.data

/**
 * 功能开关，由设备配置串的 feature_* 项填入
 */
class FeatureSettings : SettingsBinder() {
    /**
     * 是否显示相机工具栏，默认显示
     */
    @CoreSettingsHandler.ConfigHandler(key = "toolbar")
    @JvmField
    var isToolbarEnabled: Boolean = true
}
