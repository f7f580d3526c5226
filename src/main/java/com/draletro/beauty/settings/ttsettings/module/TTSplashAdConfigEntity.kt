/*
 * Settings entry under key op_code_config holding one Int flag that defaults to 0.
 */
package com.draletro.beauty.settings.ttsettings.module

@SettingsEntity(key = "op_code_config")
class TTSplashAdConfigEntity {

    /**
     * 0 正常运营   1 受限
     */
    var restrict_tt_splash_click_area: Int = 0
}
