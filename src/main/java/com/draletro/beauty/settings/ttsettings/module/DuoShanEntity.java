/*
 * Gson model for the "beauty_me_op_duoshan" settings entry: a boolean flag and a download URL,
 * which stay false and null when absent from the JSON.
 */
package com.draletro.beauty.settings.ttsettings.module;

@SettingsEntity(key = "beauty_me_op_duoshan")
public class DuoShanEntity {
    private boolean enable;
    private String download_url;

    public String getDownload_url() {
        return download_url;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
