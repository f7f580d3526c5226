/*
 * Holds the feed settings block stored under the annotation key, split into three nested beans,
 * and turns their raw numbers into usable values with fallbacks when a block is absent. The image
 * getters replace out-of-range values with fixed defaults. isOpen combines the main and ratio
 * switches with an int cached in GlobalStorage under "sys.settings.feed.open", so once feed is
 * enabled it stays enabled until the main switch reads off. isFaceuAssistFeedsOpen ignores the
 * beans entirely and reads a separate string from SettingsStore.
 */
package com.draletro.beauty.settings.ttsettings.module;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.storage.GlobalStorage;
import com.lm.components.log.Logger;
import com.lm.components.utils.MiscUtils;
import com.lm.components.utils.SettingsStore;

/**
 * @Description Feed 配置项实体
 */
@SettingsEntity(key = "beauty_me_feed_configs")
public class FeedSettingsEntity {
    /**
     * Each block stays null until its setter runs; the derived getters below treat a null block as
     * "use the default".
     */
    private FeedConfigBean feed_config;
    private ImageSettingBean image_setting;
    private StopServiceConfigBean stop_service_config;

    public FeedConfigBean getFeed_config() {
        return feed_config;
    }

    /**
     * Returns 0 when the feed block is absent; otherwise returns the raw field with no range
     * check.
     */
    public int getFeed_content_digest_abgroup(){
        MethodCollector.i(76689);
        if (feed_config == null){
            Logger.i("FeedSettingsEntity","FeedSettingsEntity json is null");
            int feed_content_digest_abgroup = 0;
            MethodCollector.o(76689);
            return feed_content_digest_abgroup;
        }

        int feed_content_digest_abgroup = feed_config.feed_content_digest_abgroup;
        MethodCollector.o(76689);
        return feed_content_digest_abgroup;
    }

    public int getImageQuality() {
        MethodCollector.i(76688);
        if (image_setting == null){
            Logger.i("FeedSettingsEntity","FeedSettingsEntity json is null");
            MethodCollector.o(76688);
            return 100;
        }
        // Zero or negative quality falls back to 100, e.g. 0 gives 100 and 75 stays 75; values
        // above 100 pass through unchanged.
        int imageQuality = image_setting.getImage_quality()<=0 ? 100 : image_setting.getImage_quality();
        MethodCollector.o(76688);
        return imageQuality;
    }

    /**
     * Turns a percentage into a fraction with a floor of 0.8: a ratio of 90 gives 0.9, while 50 or
     * an unset 0 gives 0.8. A missing image block gives 1.0, and ratios above 100 give fractions
     * above 1.
     */
    public double getImageSizeRatio(){
        MethodCollector.i(76690);
        if (image_setting == null){
            Logger.i("FeedSettingsEntity","FeedSettingsEntity json is null");
            MethodCollector.o(76690);
            return 1;
        }
        int ratio = image_setting.getImage_size_ratio();
        double size;
        if (ratio >= 80) {
            size = ratio / 100.0;
        } else {
            size = 0.8;
        }
        MethodCollector.o(76690);
        return size;
    }

    public ImageSettingBean getImage_setting() {
        return image_setting;
    }

    public StopServiceConfigBean getStop_service_config() {
        return stop_service_config;
    }

    public boolean isFaceuAssistFeedsOpen() {
        MethodCollector.i(76691);
        // Only the exact string "true" yields true; an empty value and any other text both yield
        // false.
        String isFeedOpenStr = SettingsStore.INSTANCE.queryValue(FuCore.getInstance().getContext(), "beauty_pref_feed_module");

        if (!MiscUtils.isEmptyString(isFeedOpenStr)) {
            boolean isFeedOpen = "true".equals(isFeedOpenStr);
            MethodCollector.o(76691);
            return isFeedOpen;
        }

        MethodCollector.o(76691);
        return false;
    }

    /**
     * 是否开启 Feed，结果缓存在本地存储中
     */
    public boolean isOpen() {
        MethodCollector.i(76687);
        // The cached value is 1 only after an earlier call saw both switches on. With no feed
        // block, the cached answer is returned as is, so the last decision survives a missing
        // config.
        boolean isOpen = GlobalStorage.INSTANCE.getInt("sys.settings.feed.open", 0) == 1;

        if (feed_config == null) {
            MethodCollector.o(76687);
            return isOpen;
        }

        // A main switch of anything but 1 overrides everything and clears the cache, so
        // re-enabling it later makes the ratio switch be consulted again.
        boolean isMainOpen = feed_config.getSwitch_main() == 1;
        if (!isMainOpen) {
            GlobalStorage.INSTANCE.setInt("sys.settings.feed.open", 0);
            MethodCollector.o(76687);
            return false;
        }

        // Once the cache says open, the ratio switch is skipped: if switch_ratio later becomes 0
        // while switch_main stays 1, this still returns true.
        if (isOpen) {
            MethodCollector.o(76687);
            return true;
        }

        // First decision: a ratio switch of 1 stores and returns open, and any other value stores
        // 0 and returns false.
        int open = feed_config.getSwitch_ratio() == 1 ? 1 : 0;
        GlobalStorage.INSTANCE.setInt("sys.settings.feed.open", open);
        boolean ratioOpen = open != 0;
        MethodCollector.o(76687);
        return ratioOpen;
    }

    public void setFeed_config(FeedConfigBean feed_config) {
        this.feed_config = feed_config;
    }

    public void setImage_setting(ImageSettingBean image_setting) {
        this.image_setting = image_setting;
    }

    public void setStop_service_config(StopServiceConfigBean stop_service_config) {
        this.stop_service_config = stop_service_config;
    }

    //Feed 开关配置
    public static class FeedConfigBean {
        //主开关
        private int switch_main = 1;
        /**
         * This field is public and is read directly by the outer getFeed_content_digest_abgroup
         * rather than through its getter.
         */
        public int feed_content_digest_abgroup;
        //分流开关
        private int switch_ratio = 1;

        public int getFeed_content_digest_abgroup() {
            return feed_content_digest_abgroup;
        }

        public int getSwitch_main() {
            return switch_main;
        }

        public int getSwitch_ratio() {
            return switch_ratio;
        }

        public void setFeed_content_digest_abgroup(int feed_content_digest_abgroup) {
            this.feed_content_digest_abgroup = feed_content_digest_abgroup;
        }

        public void setSwitch_main(int switch_main) {
            this.switch_main = switch_main;
        }

        public void setSwitch_ratio(int switch_ratio) {
            this.switch_ratio = switch_ratio;
        }
    }

    //图片质量与尺寸配置
    public static class ImageSettingBean {
        /**
         * getImageQuality reads this through the getter and maps any value of 0 or below to 100.
         */
        public int image_quality;
        /**
         * Read as a percentage by getImageSizeRatio, where anything below 80 is treated as 80.
         */
        private int image_size_ratio;

        public int getImage_quality() {
            return image_quality;
        }

        public int getImage_size_ratio() {
            return image_size_ratio;
        }

        public void setImage_quality(int image_quality) {
            this.image_quality = image_quality;
        }

        public void setImage_size_ratio(int image_size_ratio) {
            this.image_size_ratio = image_size_ratio;
        }
    }

    /**
     * Holds a stop flag and a notice text; nothing in this file reads or interprets them.
     */
    public static class StopServiceConfigBean {
        private int is_stop;
        private String notice_text;

        public int getIs_stop() {
            return is_stop;
        }

        public String getNotice_text() {
            return notice_text;
        }

        public void setIs_stop(int is_stop) {
            this.is_stop = is_stop;
        }

        public void setNotice_text(String notice_text) {
            this.notice_text = notice_text;
        }
    }
}
