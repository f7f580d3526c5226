/*
 * Holds app identity values (version, update version code, channel, name, aid and an i18n flag) as
 * a plain mutable bean. Setters store values as given with no checks, and toString renders every
 * field for logging.
 */
package com.bytedance.android.pipopay;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AppInfo {

    private String appVersion;
    private String updateVersionCode;
    private String channel;
    private String appName;

    private boolean i18n;
    private int aid;

    public void setI18n(boolean i18n) {
        this.i18n = i18n;
    }

    public void setAid(int aid) {
        this.aid = aid;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getChannel() {
        return channel;
    }

    public String getUpdateVersionCode() {
        return updateVersionCode;
    }

    public int getAid() {
        return aid;
    }

    public boolean isI18n() {
        return i18n;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setUpdateVersionCode(String updateVersionCode) {
        this.updateVersionCode = updateVersionCode;
    }

    @Override
    public String toString() {
        // MethodCollector.i and MethodCollector.o take the same id and bracket the body, so any
        // new early return needs its own o call.
        MethodCollector.i(24571);
        // updateVersionCode is labelled minorVersion here, and the boolean i18n is printed inside
        // quotes, e.g. isI18n='true'.
        String s = "AppInfo{" +
                "aid=" + aid +
                ", version='" + appVersion + '\'' +
                ", minorVersion=" + updateVersionCode +
                ", channel='" + channel + '\'' +
                ", appName='" + appName + '\'' +
                ", isI18n='" + i18n + '\'' +
                '}';
        MethodCollector.o(24571);
        return s;
    }
}
