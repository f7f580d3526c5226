/*
 * Holds the settings entry bound to the key in its SettingsEntity annotation as four sections.
 * Each section is a bean with the same four text fields: title, subtitle, button wording and a top
 * image URL. The outer class only stores and returns the section beans, and each section is null
 * until set, so readers must check each getter. The four bean classes share no common type besides
 * Object and have identical fields, so a change made to one does not carry over to the others.
 */
package com.lemon.faceu.common.ttsettings.module;

import androidx.annotation.Keep;

@SettingsEntity(key = "beauty_me_douyin_login_dialog")
@Keep
public class BeautymeDouyinLoginDialog {

    private SettingPageBean setting_page;
    private LooksUnlockBean looks_unlock;
    private BusinessOperationsBean business_operations;
    private VisitorSubscribeBean visitor_subscribe;


    /**
     * Returns the stored bean itself, so changes made through it show up in this object.
     */
    public SettingPageBean getSetting_page() {
        return setting_page;
    }

    public void setSetting_page(SettingPageBean setting_page) {
        this.setting_page = setting_page;
    }

    public LooksUnlockBean getLooks_unlock() {
        return looks_unlock;
    }

    public void setLooks_unlock(LooksUnlockBean looks_unlock) {
        this.looks_unlock = looks_unlock;
    }

    public BusinessOperationsBean getBusiness_operations() {
        return business_operations;
    }

    public void setBusiness_operations(BusinessOperationsBean business_operations) {
        this.business_operations = business_operations;
    }

    public VisitorSubscribeBean getVisitor_subscribe() {
        return visitor_subscribe;
    }

    public void setVisitor_subscribe(VisitorSubscribeBean visitor_subscribe) {
        this.visitor_subscribe = visitor_subscribe;
    }


    /**
     * Prints setting_page, looks_unlock and business_operations, each through its own bean's
     * toString.
     */
    @Override
    public String toString() {
        return "BeautymeDouyinLoginDialog{" +
                "setting_page=" + setting_page +
                ", looks_unlock=" + looks_unlock +
                ", business_operations=" + business_operations +
                '}';
    }

    /**
     * Text and image for the section held in setting_page.
     */
    @Keep
    public static class SettingPageBean {

        /**
         * All four are plain strings with no default, so an unset field reads as null.
         */
        private String subtitle;
        private String button_wording;
        private String top_image_url;
        private String title;

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getButton_wording() {
            return button_wording;
        }

        public void setButton_wording(String button_wording) {
            this.button_wording = button_wording;
        }

        public String getTop_image_url() {
            return top_image_url;
        }

        public void setTop_image_url(String top_image_url) {
            this.top_image_url = top_image_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Wraps each value in single quotes, so a null field appears as 'null' between them.
         */
        @Override
        public String toString() {
            return "SettingPageBean{" +
                    "subtitle='" + subtitle + '\'' +
                    ", button_wording='" + button_wording + '\'' +
                    ", top_image_url='" + top_image_url + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }

    /**
     * Same four fields as SettingPageBean, filled for the looks_unlock section, with the same
     * quoted toString; code handling both must treat each type separately.
     */
    @Keep
    public static class LooksUnlockBean {

        private String subtitle;
        private String button_wording;
        private String top_image_url;
        private String title;

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getButton_wording() {
            return button_wording;
        }

        public void setButton_wording(String button_wording) {
            this.button_wording = button_wording;
        }

        public String getTop_image_url() {
            return top_image_url;
        }

        public void setTop_image_url(String top_image_url) {
            this.top_image_url = top_image_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "LooksUnlockBean{" +
                    "subtitle='" + subtitle + '\'' +
                    ", button_wording='" + button_wording + '\'' +
                    ", top_image_url='" + top_image_url + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }

    /**
     * Same four fields again, for the business_operations section, with the same quoted toString.
     */
    @Keep
    public static class BusinessOperationsBean {

        private String subtitle;
        private String button_wording;
        private String top_image_url;
        private String title;

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getButton_wording() {
            return button_wording;
        }

        public void setButton_wording(String button_wording) {
            this.button_wording = button_wording;
        }

        public String getTop_image_url() {
            return top_image_url;
        }

        public void setTop_image_url(String top_image_url) {
            this.top_image_url = top_image_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "BusinessOperationsBean{" +
                    "subtitle='" + subtitle + '\'' +
                    ", button_wording='" + button_wording + '\'' +
                    ", top_image_url='" + top_image_url + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }

    /**
     * Same four fields for visitor_subscribe, declared in a different order with setters before
     * getters; it has no toString override, so printing it gives Object's default form.
     */
    @Keep
    public static class VisitorSubscribeBean {

        private String top_image_url;
        private String title;
        private String button_wording;
        private String subtitle;

        public void setTop_image_url(String top_image_url) {
            this.top_image_url = top_image_url;
        }

        public String getTop_image_url() {
            return top_image_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setButton_wording(String button_wording) {
            this.button_wording = button_wording;
        }

        public String getButton_wording() {
            return button_wording;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }
}
