/*
 * Gson model for the settings entry stored under "beauty_me_douyin_login_dialog", loaded through
 * SettingsFacade by its @SettingsEntity key. The top-level JSON object holds four child objects,
 * one per field, and each maps onto a nested bean with the same four strings: subtitle,
 * button_wording, top_image_url and title. Gson matches field names to JSON names by reflection,
 * so the snake_case names must stay as they are. A child object missing from the JSON leaves its
 * field null, so callers must check each getter before reading its strings.
 */
package com.draletro.beauty.settings.ttsettings.module;

import com.bytedance.frameworks.apm.trace.MethodCollector;

@SettingsEntity(key = "beauty_me_douyin_login_dialog")
public class BeautymeDouyinLoginDialog {
    /**
     * Filled from the "setting_page" child object; null if absent.
     */
    private SettingPageBean setting_page;
    /**
     * Filled from the "looks_unlock" child object; null if absent.
     */
    private LooksUnlockBean looks_unlock;
    /**
     * Filled from the "business_operations" child object; null if absent.
     */
    private BusinessOperationsBean business_operations;
    /**
     * Filled from the "visitor_subscribe" child object; null if absent.
     */
    private VisitorSubscribeBean visitor_subscribe;

    public BusinessOperationsBean getBusiness_operations() {
        return business_operations;
    }

    public LooksUnlockBean getLooks_unlock() {
        return looks_unlock;
    }

    public SettingPageBean getSetting_page() {
        return setting_page;
    }

    public VisitorSubscribeBean getVisitor_subscribe() {
        return visitor_subscribe;
    }

    public void setBusiness_operations(BusinessOperationsBean business_operations) {
        this.business_operations = business_operations;
    }

    public void setLooks_unlock(LooksUnlockBean looks_unlock) {
        this.looks_unlock = looks_unlock;
    }

    public void setSetting_page(SettingPageBean setting_page) {
        this.setting_page = setting_page;
    }

    public void setVisitor_subscribe(VisitorSubscribeBean visitor_subscribe) {
        this.visitor_subscribe = visitor_subscribe;
    }

    @Override
    public String toString() {
        // Builds the text between MethodCollector.i and MethodCollector.o with the same id; a new
        // return path must still call o.
        MethodCollector.i(76665);
        // Each nested value is added through its own toString, so the beans that override it print
        // their four strings.
        String result = "BeautymeDouyinLoginDialog{" + "setting_page=" + setting_page +
                ", looks_unlock=" + looks_unlock +
                ", business_operations=" + business_operations +
                '}';
        MethodCollector.o(76665);
        return result;
    }

    /**
     * Child for "visitor_subscribe". Unlike the other three beans it has no toString override, so
     * it prints Object's default form.
     */
    public static class VisitorSubscribeBean {
        /**
         * All four strings stay null when the matching JSON field is absent.
         */
        private String subtitle;
        private String button_wording;
        private String top_image_url;
        private String title;

        public String getButton_wording() {
            return button_wording;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public String getTop_image_url() {
            return top_image_url;
        }

        public void setButton_wording(String button_wording) {
            this.button_wording = button_wording;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTop_image_url(String top_image_url) {
            this.top_image_url = top_image_url;
        }
    }

    /**
     * Child for "setting_page", with the same four string fields as the other beans.
     */
    public static class SettingPageBean {
        private String subtitle;
        private String button_wording;
        private String top_image_url;
        private String title;

        public String getButton_wording() {
            return button_wording;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public String getTop_image_url() {
            return top_image_url;
        }

        public void setButton_wording(String button_wording) {
            this.button_wording = button_wording;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTop_image_url(String top_image_url) {
            this.top_image_url = top_image_url;
        }

        @Override
        public String toString() {
            // Quotes each value, so a null field prints as 'null'.
            MethodCollector.i(76664);
            String result = "SettingPageBean{" + "subtitle='" + subtitle +
                    "', button_wording='" + button_wording +
                    "', top_image_url='" + top_image_url +
                    "', title='" + title +
                    "'}";
            MethodCollector.o(76664);
            return result;
        }
    }

    /**
     * Child for "looks_unlock", with the same shape as SettingPageBean.
     */
    public static class LooksUnlockBean {
        private String subtitle;
        private String button_wording;
        private String top_image_url;
        private String title;

        public String getButton_wording() {
            return button_wording;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public String getTop_image_url() {
            return top_image_url;
        }

        public void setButton_wording(String button_wording) {
            this.button_wording = button_wording;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTop_image_url(String top_image_url) {
            this.top_image_url = top_image_url;
        }

        @Override
        public String toString() {
            // Uses its own MethodCollector id, bracketing the build just like the parent class.
            MethodCollector.i(76663);
            String result = "LooksUnlockBean{" + "subtitle='" + subtitle +
                    "', button_wording='" + button_wording +
                    "', top_image_url='" + top_image_url +
                    "', title='" + title +
                    "'}";
            MethodCollector.o(76663);
            return result;
        }
    }

    /**
     * Child for "business_operations", with the same shape as SettingPageBean.
     */
    public static class BusinessOperationsBean {
        private String subtitle;
        private String button_wording;
        private String top_image_url;
        private String title;

        public String getButton_wording() {
            return button_wording;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public String getTop_image_url() {
            return top_image_url;
        }

        public void setButton_wording(String button_wording) {
            this.button_wording = button_wording;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTop_image_url(String top_image_url) {
            this.top_image_url = top_image_url;
        }

        @Override
        public String toString() {
            // Same quoted format as the other beans, under a separate MethodCollector id.
            MethodCollector.i(76662);
            String result = "BusinessOperationsBean{" + "subtitle='" + subtitle +
                    "', button_wording='" + button_wording +
                    "', top_image_url='" + top_image_url +
                    "', title='" + title +
                    "'}";
            MethodCollector.o(76662);
            return result;
        }
    }
}
