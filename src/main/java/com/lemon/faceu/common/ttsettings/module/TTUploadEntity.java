/*
 * Holds upload settings bound to the "tt_upload_config" key: a Wi-Fi flag and a compression flag,
 * with getters, setters and a readable toString.
 */
package com.lemon.faceu.common.ttsettings.module;

import androidx.annotation.Keep;

@SettingsEntity(key = "tt_upload_config")
@Keep
public class TTUploadEntity {
    /**
     * Both flags start true, so they stay on unless a value of false is set.
     */
    private boolean uploadWithWifiOpen = true;
    private boolean uploadWithCompress = true;

    public boolean isUploadWithWifiOpen() {
        return uploadWithWifiOpen;
    }

    public void setUploadWithWifiOpen(boolean uploadWithWifiOpen) {
        this.uploadWithWifiOpen = uploadWithWifiOpen;
    }

    public boolean isUploadWithCompress() {
        return uploadWithCompress;
    }

    public void setUploadWithCompress(boolean uploadWithCompress) {
        this.uploadWithCompress = uploadWithCompress;
    }

    /**
     * With the defaults this yields "TTUploadEntity{uploadWithWifiOpen=true,
     * uploadWithCompress=true}".
     */
    @Override
    public String toString() {
        return "TTUploadEntity{" +
                "uploadWithWifiOpen=" + uploadWithWifiOpen +
                ", uploadWithCompress=" + uploadWithCompress +
                '}';
    }
}
