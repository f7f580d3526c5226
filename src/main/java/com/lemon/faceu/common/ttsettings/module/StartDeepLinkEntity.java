/*
 * Holds one string, start_deeplink, from a settings entry; its SettingsEntity is the imported
 * annotation, which shadows the same-named one in this package.
 */
package com.lemon.faceu.common.ttsettings.module;

import androidx.annotation.Keep;
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity;

@SettingsEntity(key = "ulike_start_deeplink")
@Keep
public class StartDeepLinkEntity {

    private String start_deeplink;

    public String getStart_deeplink() {
        return start_deeplink;
    }

    public void setStart_deeplink(String start_deeplink) {
        this.start_deeplink = start_deeplink;
    }

}
