/*
 * Maps the ad_webview_sdk_config settings entry onto plain fields: a preload value, a tracking
 * JavaScript string, a domain list, and four nested groups for hop interception, jump control, SSL
 * error handling and download display. Every member is a getter or setter with no logic or
 * defaults, so unset ints read as 0 and unset strings, lists and groups read as null. The Keep
 * annotations stop code shrinking from removing or renaming these classes and fields, so their
 * snake_case names survive in release builds.
 */
package com.lemon.faceu.common.ttsettings.module;

import androidx.annotation.Keep;

import java.util.List;
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity;

@SettingsEntity(key = "ad_webview_sdk_config")
@Keep
public class WebViewEntity {

    /**
     * Each nested group is a separate object that stays null unless set, so callers must
     * null-check it before reading its fields.
     */
    private HopSettingsBean hop_settings;

    /**
     * Held as an int rather than a boolean. It is 0 when never set, and any other value is
     * returned exactly as given.
     */
    private int is_enable_preload;

    private JumpSettingsBean jump_settings;

    private SslErrorSettingsBean ssl_error_settings;

    /**
     * Null rather than empty when never set. The getter returns the same list instance the setter
     * stored, not a copy, so changes made through it are seen by every holder.
     */
    private List<String> jsbridge_safe_domain_list;

    /**
     * Stored and returned unchanged; nothing here parses or validates the script text.
     */
    private String ad_track_log_js;

    private DownloadSettingsBean download_settings;

    public String getAd_track_log_js() {
        return ad_track_log_js;
    }

    public void setAd_track_log_js(String ad_track_log_js) {
        this.ad_track_log_js = ad_track_log_js;
    }

    public DownloadSettingsBean getDownload_settings() {
        return download_settings;
    }

    public void setDownload_settings(DownloadSettingsBean download_settings) {
        this.download_settings = download_settings;
    }

    public HopSettingsBean getHop_settings() {
        return hop_settings;
    }

    public void setHop_settings(HopSettingsBean hop_settings) {
        this.hop_settings = hop_settings;
    }

    public int getIs_enable_preload() {
        return is_enable_preload;
    }

    public void setIs_enable_preload(int is_enable_preload) {
        this.is_enable_preload = is_enable_preload;
    }

    public JumpSettingsBean getJump_settings() {
        return jump_settings;
    }

    public void setJump_settings(JumpSettingsBean jump_settings) {
        this.jump_settings = jump_settings;
    }

    public SslErrorSettingsBean getSsl_error_settings() {
        return ssl_error_settings;
    }

    public void setSsl_error_settings(SslErrorSettingsBean ssl_error_settings) {
        this.ssl_error_settings = ssl_error_settings;
    }

    /**
     * Returns the stored reference directly, so callers should check for null before iterating.
     */
    public List<String> getJsbridge_safe_domain_list() {
        return jsbridge_safe_domain_list;
    }

    public void setJsbridge_safe_domain_list(List<String> jsbridge_safe_domain_list) {
        this.jsbridge_safe_domain_list = jsbridge_safe_domain_list;
    }

    /**
     * Groups the hop-interception values: four ints, one URL string and two string lists, all 0 or
     * null until set.
     */
    @Keep
    public static class HopSettingsBean {
        private int tt_ad_landing_page_hop_intercept_enabled;
        /**
         * Kept as a plain string; nothing here checks that it is a well-formed URL.
         */
        private String tt_emergency_intercept_page_url;
        /**
         * No unit or range is enforced here, so zero or negative values are stored as given.
         */
        private int tt_loading_page_max_duration;
        private int tt_server_response_timeout;
        private int tt_should_enable_emergency_white_list;
        /**
         * The emergency list and the normal list are independent fields; nothing here merges or
         * deduplicates them.
         */
        private List<String> tt_ad_hop_intercept_white_list_for_emergency;
        private List<String> tt_ad_hop_intercept_white_list_for_normal;

        public int getTt_ad_landing_page_hop_intercept_enabled() {
            return tt_ad_landing_page_hop_intercept_enabled;
        }

        public void setTt_ad_landing_page_hop_intercept_enabled(int tt_ad_landing_page_hop_intercept_enabled) {
            this.tt_ad_landing_page_hop_intercept_enabled = tt_ad_landing_page_hop_intercept_enabled;
        }

        public String getTt_emergency_intercept_page_url() {
            return tt_emergency_intercept_page_url;
        }

        public void setTt_emergency_intercept_page_url(String tt_emergency_intercept_page_url) {
            this.tt_emergency_intercept_page_url = tt_emergency_intercept_page_url;
        }

        public int getTt_loading_page_max_duration() {
            return tt_loading_page_max_duration;
        }

        public void setTt_loading_page_max_duration(int tt_loading_page_max_duration) {
            this.tt_loading_page_max_duration = tt_loading_page_max_duration;
        }

        public int getTt_server_response_timeout() {
            return tt_server_response_timeout;
        }

        public void setTt_server_response_timeout(int tt_server_response_timeout) {
            this.tt_server_response_timeout = tt_server_response_timeout;
        }

        public int getTt_should_enable_emergency_white_list() {
            return tt_should_enable_emergency_white_list;
        }

        public void setTt_should_enable_emergency_white_list(int tt_should_enable_emergency_white_list) {
            this.tt_should_enable_emergency_white_list = tt_should_enable_emergency_white_list;
        }

        public List<String> getTt_ad_hop_intercept_white_list_for_emergency() {
            return tt_ad_hop_intercept_white_list_for_emergency;
        }

        public void setTt_ad_hop_intercept_white_list_for_emergency(List<String> tt_ad_hop_intercept_white_list_for_emergency) {
            this.tt_ad_hop_intercept_white_list_for_emergency = tt_ad_hop_intercept_white_list_for_emergency;
        }

        public List<String> getTt_ad_hop_intercept_white_list_for_normal() {
            return tt_ad_hop_intercept_white_list_for_normal;
        }

        public void setTt_ad_hop_intercept_white_list_for_normal(List<String> tt_ad_hop_intercept_white_list_for_normal) {
            this.tt_ad_hop_intercept_white_list_for_normal = tt_ad_hop_intercept_white_list_for_normal;
        }
    }
    /**
     * Groups the jump-control values: four ints, a tips string, a string list and two lists of
     * unbound element type.
     */
    @Keep
    public static class JumpSettingsBean {
        private int auto_jump_control_enabled;
        private int click_jump_control_enabled;
        private String click_jump_intercept_tips;
        /**
         * No bound is applied, so a zero or negative interval is kept exactly as set.
         */
        private int click_jump_interval;
        private int intercept_url_enabled;
        private List<String> auto_jump_allow_list;
        /**
         * These wildcard lists accept any element type, so readers must check or cast each element
         * themselves.
         */
        private List<?> click_jump_intercept_list;
        private List<?> intercept_url_list;

        public int getAuto_jump_control_enabled() {
            return auto_jump_control_enabled;
        }

        public void setAuto_jump_control_enabled(int auto_jump_control_enabled) {
            this.auto_jump_control_enabled = auto_jump_control_enabled;
        }

        public int getClick_jump_control_enabled() {
            return click_jump_control_enabled;
        }

        public void setClick_jump_control_enabled(int click_jump_control_enabled) {
            this.click_jump_control_enabled = click_jump_control_enabled;
        }

        public String getClick_jump_intercept_tips() {
            return click_jump_intercept_tips;
        }

        public void setClick_jump_intercept_tips(String click_jump_intercept_tips) {
            this.click_jump_intercept_tips = click_jump_intercept_tips;
        }

        public int getClick_jump_interval() {
            return click_jump_interval;
        }

        public void setClick_jump_interval(int click_jump_interval) {
            this.click_jump_interval = click_jump_interval;
        }

        public int getIntercept_url_enabled() {
            return intercept_url_enabled;
        }

        public void setIntercept_url_enabled(int intercept_url_enabled) {
            this.intercept_url_enabled = intercept_url_enabled;
        }

        public List<String> getAuto_jump_allow_list() {
            return auto_jump_allow_list;
        }

        public void setAuto_jump_allow_list(List<String> auto_jump_allow_list) {
            this.auto_jump_allow_list = auto_jump_allow_list;
        }

        public List<?> getClick_jump_intercept_list() {
            return click_jump_intercept_list;
        }

        public void setClick_jump_intercept_list(List<?> click_jump_intercept_list) {
            this.click_jump_intercept_list = click_jump_intercept_list;
        }

        public List<?> getIntercept_url_list() {
            return intercept_url_list;
        }

        public void setIntercept_url_list(List<?> intercept_url_list) {
            this.intercept_url_list = intercept_url_list;
        }
    }
    /**
     * Pairs an int handling mode with a host list. What each mode means is decided by the code
     * that reads it, not here.
     */
    @Keep
    public static class SslErrorSettingsBean {
        private int ssl_error_handle_type;
        /**
         * Null when never set, and returned as the same instance that was stored.
         */
        private List<String> ssl_error_internal_hosts;

        public int getSsl_error_handle_type() {
            return ssl_error_handle_type;
        }

        public void setSsl_error_handle_type(int ssl_error_handle_type) {
            this.ssl_error_handle_type = ssl_error_handle_type;
        }

        public List<String> getSsl_error_internal_hosts() {
            return ssl_error_internal_hosts;
        }

        public void setSsl_error_internal_hosts(List<String> ssl_error_internal_hosts) {
            this.ssl_error_internal_hosts = ssl_error_internal_hosts;
        }
    }

    /**
     * Holds two int values with no logic; both read 0 until set.
     */
    @Keep
    public static class DownloadSettingsBean {
        private int landing_page_download_bar_visible;
        private int use_joke_download_lib;

        public int getLanding_page_download_bar_visible() {
            return landing_page_download_bar_visible;
        }

        public void setLanding_page_download_bar_visible(int landing_page_download_bar_visible) {
            this.landing_page_download_bar_visible = landing_page_download_bar_visible;
        }

        public int getUse_joke_download_lib() {
            return use_joke_download_lib;
        }

        public void setUse_joke_download_lib(int use_joke_download_lib) {
            this.use_joke_download_lib = use_joke_download_lib;
        }
    }
}
