/*
 * Holds three boolean switches from the settings entry that the SettingsEntity annotation binds to
 * the "beauty_me_switch_rescue" key. Each has a getter, and only the album and capture flags have
 * setters.
 */
package com.lemon.faceu.common.ttsettings.module;

import androidx.annotation.Keep;
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity;

@SettingsEntity(key = "beauty_me_switch_rescue")
@Keep
public class SwitchSettingsEntity {

    /**
     * Each flag is false until set, since Java boolean fields default to false.
     */
    private boolean enable_ablum;

    private boolean enable_capture;

    private boolean dis_enable_flash_strategy;

    public boolean isEnable_ablum() {
        return enable_ablum;
    }

    public void setEnable_ablum(boolean enable_ablum) {
        this.enable_ablum = enable_ablum;
    }

    public boolean isEnable_capture() {
        return enable_capture;
    }

    public void setEnable_capture(boolean enable_capture) {
        this.enable_capture = enable_capture;
    }

    public boolean isDisEnableFlashStrategy() {
        return dis_enable_flash_strategy;
    }
}
