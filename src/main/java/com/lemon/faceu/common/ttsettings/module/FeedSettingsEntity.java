/*
 * Holds the feed settings entry bound to the key in its SettingsEntity annotation and turns it
 * into the values the app reads: whether the feed is open, image quality, image size ratio and the
 * feed_content_digest_abgroup value. isOpen combines the server switches with a flag persisted in
 * KeyValueStorage, so its answer can depend on earlier calls. The getters fall back to fixed
 * defaults when a section is absent or out of range, and log when the section is null.
 */
package com.lemon.faceu.common.ttsettings.module;

import android.content.Context;

import androidx.annotation.Keep;

import com.lemon.faceu.common.core.AppCore;
import com.lemon.faceu.common.storage.KeyValueStorage;
import com.lm.components.logging.core.LogHelper;
import com.lm.components.utils.SharedPrefUtils;
import com.lm.components.utils.StringUtils;

@SettingsEntity(key = "beauty_me_feed_configs")
@Keep
public class FeedSettingsEntity {
    private final static String TAG = "FeedSettingsEntity";
    /**
     * Lower bound, in percent, applied by getImageSizeRatio.
     */
    private static final int MIN_IMAGE_SIZE_RATIO = 80;

    private StopServiceConfigBean stop_service_config;

    public StopServiceConfigBean getStop_service_config() {
        return stop_service_config;
    }

    public void setStop_service_config(StopServiceConfigBean stop_service_config) {
        this.stop_service_config = stop_service_config;
    }

    public FeedConfigBean getFeed_config() {
        return feed_config;
    }

    public void setFeed_config(FeedConfigBean feed_config) {
        this.feed_config = feed_config;
    }

    public ImageSettingBean getImage_setting() {
        return image_setting;
    }

    public void setImage_setting(ImageSettingBean image_setting) {
        this.image_setting = image_setting;
    }

    public boolean isOpen() {
        // The persisted flag is 1 once the feed has been opened; any other value, including the
        // default of 0, counts as closed.
        int iOptions = KeyValueStorage.getInstance().getInt("sys.settings.feed.open", 0);
        boolean hasOpen = iOptions == 1;
        if (this.feed_config == null) {
            return hasOpen;
        }

        int switchMain = feed_config.getSwitch_main();
        boolean bMainResult = switchMain == 1;

        // the main switch takes precedence over the stored state
        if (!bMainResult) {
            // Clearing the stored flag means that if the main switch later returns to 1, the ratio
            // switch is consulted again instead of the old open state.
            KeyValueStorage.getInstance().setInt("sys.settings.feed.open", 0);
            return false;
        }

        // once opened, it stays open
        if (hasOpen) {
            return true;
        }

        // Reached only with the main switch on and no stored open flag. The result is persisted,
        // so switch_main 1 with switch_ratio 1 stores 1, and later calls return true from the
        // stored flag even if switch_ratio becomes 0.
        int switchRatio = feed_config.getSwitch_ratio();
        boolean bRatioResult = switchRatio == 1;
        KeyValueStorage.getInstance().setInt("sys.settings.feed.open", bRatioResult ? 1 : 0);

        return bRatioResult;
    }

    public int getImageQuality() {
        if (image_setting == null) {
            LogHelper.i(TAG, "FeedSettingsEntity json is null");
            return 100;
        }

        int image_quality = image_setting.image_quality;
        // Zero or negative values, like a missing section, fall back to 100; no upper bound is
        // applied.
        if (image_quality <= 0) {
            return 100;
        }

        return image_quality;
    }

    public int getFeed_content_digest_abgroup() {
        if (feed_config == null) {
            LogHelper.i(TAG, "FeedSettingsEntity json is null");
            return 0;
        }

        return feed_config.feed_content_digest_abgroup;
    }

    public double getImageSizeRatio() {
        if (image_setting == null) {
            LogHelper.i(TAG, "FeedSettingsEntity json is null");
            return 1.0;
        }

        int size_ratio = image_setting.getImage_size_ratio();
        // Values below 80 are raised to 80 and there is no upper clamp: 50 gives 0.8, 120 gives
        // 1.2, and a missing section gives 1.0.
        if (size_ratio < MIN_IMAGE_SIZE_RATIO) {
            size_ratio = MIN_IMAGE_SIZE_RATIO;
        }

        return size_ratio / 100.0;
    }

    public boolean isFaceuAssistFeedsOpen() {
        Context context = AppCore.getInstance().getContext();
        String openValue = SharedPrefUtils.instance.getString(context, "beauty_pref_feed_module");

        // Only the exact string "true" counts as open; an empty value or any other text gives
        // false.
        if (StringUtils.isEmpty(openValue)) return false;

        return openValue.equals("true");
    }


    /**
     * Declared after the methods that use them, which makes no difference to access within the
     * class.
     */
    private FeedConfigBean feed_config;
    private ImageSettingBean image_setting;

    @Keep
    public static class StopServiceConfigBean {

        private int is_stop = 0;
        private String notice_text;

        public int getIs_stop() {
            return is_stop;
        }

        public void setIs_stop(int is_stop) {
            this.is_stop = is_stop;
        }

        public String getNotice_text() {
            return notice_text;
        }

        public void setNotice_text(String notice_text) {
            this.notice_text = notice_text;
        }
    }

    @Keep
    public static class FeedConfigBean {
        /**
         * switch_main : 1
         * switch_ratio : 1
         */

        private int switch_main = 1;
        /**
         * A newly constructed bean starts with switch_main and switch_ratio at 1, which isOpen
         * reads as on.
         */
        private int switch_ratio = 1;
        private int feed_content_digest_abgroup = 0;

        public int getSwitch_main() {
            return switch_main;
        }

        public void setSwitch_main(int switch_main) {
            this.switch_main = switch_main;
        }

        public int getSwitch_ratio() {
            return switch_ratio;
        }

        public void setSwitch_ratio(int switch_ratio) {
            this.switch_ratio = switch_ratio;
        }

        public int getFeed_content_digest_abgroup() {
            return feed_content_digest_abgroup;
        }

        public void setFeed_content_digest_abgroup(int feed_content_digest_abgroup) {
            this.feed_content_digest_abgroup = feed_content_digest_abgroup;
        }
    }

    @Keep
    public static class ImageSettingBean {
        /**
         * Raw values checked by getImageQuality and getImageSizeRatio; both start at 0, which
         * those methods map to 100 and to the floor of 80.
         */
        private int image_quality;
        private int image_size_ratio;
        public int getImage_quality() {
            return image_quality;
        }

        public void setImage_quality(int image_quality) {
            this.image_quality = image_quality;
        }
        public int getImage_size_ratio() {
            return image_size_ratio;
        }

        public void setImage_size_ratio(int image_size_ratio) {
            this.image_size_ratio = image_size_ratio;
        }


    }
}
