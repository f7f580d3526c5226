package com.draletro.beauty.mc.preview.h5.module;

import com.draletro.beauty.settings.ttsettings.module.SettingsEntity;

/**
 * One H5 entrance of the camera page, as the settings list and the cached JSON array give it:
 * its icon, where a tap leads (jump url, app link, deep link), the project name it is reported
 * under and the time window (seconds) it shows in; a bound of 0 leaves that side open.
 */
@SettingsEntity(key = "h5_entrance")
public class H5Entity {
    private String image_url;
    private String jump_url;
    private String applink;
    private String deeplink;
    private String project;
    private long start_time;
    private long end_time;

    public H5Entity() {
    }

    public H5Entity(String image_url, String jump_url, String project) {
        this.image_url = image_url;
        this.jump_url = jump_url;
        this.project = project;
    }

    /**
     * True while now lies within [start_time, end_time].
     */
    public boolean isInLimitedTime() {
        long now = System.currentTimeMillis() / 1000;
        return (start_time == 0 || now >= start_time) && (end_time == 0 || now <= end_time);
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getApplink() {
        return applink;
    }

    public void setApplink(String applink) {
        this.applink = applink;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }
}
