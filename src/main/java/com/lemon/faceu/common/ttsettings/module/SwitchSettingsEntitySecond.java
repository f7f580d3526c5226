/*
 * Holds the same three boolean switches as SwitchSettingsEntity, field for field, but bound to the
 * "beauty_me_switch_rescue_second" settings key.
 */
package com.lemon.faceu.common.ttsettings.module;

import androidx.annotation.Keep;
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity;

@SettingsEntity(key = "beauty_me_switch_rescue_second")
@Keep
public class SwitchSettingsEntitySecond {

    /**
     * All three flags start false, the Java default for boolean fields, until a value is set.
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
