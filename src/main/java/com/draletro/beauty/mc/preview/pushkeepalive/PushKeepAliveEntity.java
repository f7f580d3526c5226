/*
 * Holds the push_keepalive settings entry as five string fields with getters and setters. No value
 * is parsed or checked here, so each field keeps whatever string, or null, was stored. The
 * no-argument constructor leaves every field null until the setters fill them.
 */
package com.draletro.beauty.mc.preview.pushkeepalive;

import com.draletro.beauty.settings.ttsettings.module.SettingsEntity;

@SettingsEntity(key = "push_keepalive")
public class PushKeepAliveEntity {

    private String daemonMonitoEnable;
    private String jobSchedule;
    private String nativeProcessEnable;
    private String onePixelEnable;
    private String pushEnable;

    public PushKeepAliveEntity() {
    }

    /**
     * The arguments come in a different order from the field declarations: daemon monitor, push,
     * job schedule, native process, then one pixel. Positional callers must follow this order, not
     * the field list.
     */
    public PushKeepAliveEntity(String daemonMonitoEnable, String pushEnable,String jobSchedule,String nativeProcessEnable,String onePixelEnable) {
        this.daemonMonitoEnable = daemonMonitoEnable;
        this.pushEnable = pushEnable;
        this.jobSchedule = jobSchedule;
        this.nativeProcessEnable = nativeProcessEnable;
        this.onePixelEnable = onePixelEnable;
    }

    public String getDaemonMonitoEnable() {
        return this.daemonMonitoEnable;
    }

    public String getJobSchedule() {
        return this.jobSchedule;
    }

    public String getNativeProcessEnable() {
        return this.nativeProcessEnable;
    }

    public String getOnePixelEnable() {
        return this.onePixelEnable;
    }

    public String getPushEnable() {
        return this.pushEnable;
    }

    public void setDaemonMonitoEnable(String daemonMonitoEnable) {
        this.daemonMonitoEnable = daemonMonitoEnable;
    }

    public void setJobSchedule(String jobSchedule) { this.jobSchedule = jobSchedule; }

    public void setNativeProcessEnable(String nativeProcessEnable) {
        this.nativeProcessEnable = nativeProcessEnable;
    }

    public void setOnePixelEnable(String onePixelEnable) {
        this.onePixelEnable = onePixelEnable;
    }

    public void setPushEnable(String pushEnable) {
        this.pushEnable = pushEnable;
    }
}
