/*
 * Holds two upload switches stored under the "tt_upload_config" key, with accessors and a toString
 * for logging.
 */
package com.draletro.beauty.settings.ttsettings.module;

import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * @Description 上传配置项实体
 */
@SettingsEntity(key = "tt_upload_config")
public class TTUploadEntity {
    /**
     * Both flags start true, so an instance whose setters are never called reports Wi-Fi upload
     * and compression as enabled.
     */
    private boolean uploadWithWifiOpen = true;
    private boolean uploadWithCompress = true;

    public boolean isUploadWithCompress() {
        return uploadWithCompress;
    }

    public boolean isUploadWithWifiOpen() {
        return uploadWithWifiOpen;
    }

    public void setUploadWithCompress(boolean uploadWithCompress) {
        this.uploadWithCompress = uploadWithCompress;
    }

    public void setUploadWithWifiOpen(boolean uploadWithWifiOpen) {
        this.uploadWithWifiOpen = uploadWithWifiOpen;
    }

    @Override
    public String toString() {
        // Prints both booleans by name, for example TTUploadEntity{uploadWithWifiOpen=true,
        // uploadWithCompress=true}.
        MethodCollector.i(76769);
        String res = "TTUploadEntity{" +
                "uploadWithWifiOpen=" + uploadWithWifiOpen +
                ", uploadWithCompress=" + uploadWithCompress +
                '}';
        MethodCollector.o(76769);
        return res;
    }
}
