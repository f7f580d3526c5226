/*
 * Stand-in for the analytics SDK's upload domains. No collector runs here: the urls only name where
 * the SDK would send.
 */
package com.ss.android.common.applog;

public class UrlConfig {
    public static final UrlConfig SIG_ALIYUN = new UrlConfig(
            new String[]{"https://log.sgsnssdk.com/service/2/app_log/"},
            "https://log.sgsnssdk.com/service/2/device_register/");

    private final String[] sendUrls;
    private final String registerUrl;

    public UrlConfig(String[] sendUrls, String registerUrl) {
        this.sendUrls = sendUrls;
        this.registerUrl = registerUrl;
    }

    public String[] getSendUrls() {
        return sendUrls.clone();
    }

    public String getRegisterUrl() {
        return registerUrl;
    }
}
