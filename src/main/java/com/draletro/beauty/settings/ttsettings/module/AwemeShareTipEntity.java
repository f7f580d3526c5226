/*
 * Gson model for the settings entry stored under "beauty_me_douyin_share_config", loaded through
 * SettingsFacade by its @SettingsEntity key. Gson fills the fields by reflection, matching field
 * names to JSON names, so the snake_case fields must keep their spelling to receive data. The
 * "data" array becomes a list of AwemeShareEffectInfo and "preferences" becomes one
 * AwemeShareSwitchInfo. Each toString builds its text between MethodCollector.i and
 * MethodCollector.o calls that share one id.
 */
package com.draletro.beauty.settings.ttsettings.module;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.List;

@SettingsEntity(key = "beauty_me_douyin_share_config")
public class AwemeShareTipEntity {

    @Override
    public String toString() {
        // The i and o calls bracket the string building with the same id, so a new return path
        // must still call o before returning.
        MethodCollector.i(76660);
        String result = "AwemeShareTipEntity{" + "data=" + data +
                "preferences=" + preferences +
                '}';
        MethodCollector.o(76660);
        return result;
    }

    /**
     * Null when the JSON has no "data" array.
     */
    private List<AwemeShareEffectInfo> data;
    /**
     * Has a getter but no setter; Gson assigns the field directly, so parsing still fills it.
     */
    private AwemeShareSwitchInfo preferences;


    public List<AwemeShareEffectInfo> getData() {
        return data;
    }

    public void setData(List<AwemeShareEffectInfo> data) {
        this.data = data;
    }

    public AwemeShareSwitchInfo getPreferences() {
        return preferences;
    }

    /**
     * Flags and limits read from the "preferences" object; any field missing from the JSON keeps
     * its Java default of false, 0 or 0.0f.
     */
    public static class AwemeShareSwitchInfo {

        private boolean support_album_mode;
        private boolean support_mix_mode;
        private int publish_video_limit;
        private int publish_photo_limit;
        private int publish_mix_limit;
        /**
         * Parsed as a float, so fractional JSON numbers keep their fraction.
         */
        private float publish_duration_max_limit;

        public boolean isSupport_album_mode() {
            return support_album_mode;
        }

        public void setSupport_album_mode(boolean support_album_mode) {
            this.support_album_mode = support_album_mode;
        }

        public boolean isSupport_mix_mode() {
            return support_mix_mode;
        }

        public void setSupport_mix_mode(boolean support_mix_mode) {
            this.support_mix_mode = support_mix_mode;
        }

        public int getPublish_video_limit() {
            return publish_video_limit;
        }

        public void setPublish_video_limit(int publish_video_limit) {
            this.publish_video_limit = publish_video_limit;
        }

        public int getPublish_photo_limit() {
            return publish_photo_limit;
        }

        public void setPublish_photo_limit(int publish_photo_limit) {
            this.publish_photo_limit = publish_photo_limit;
        }

        public int getPublish_mix_limit() {
            return publish_mix_limit;
        }

        public void setPublish_mix_limit(int publish_mix_limit) {
            this.publish_mix_limit = publish_mix_limit;
        }

        public float getPublish_duration_max_limit() {
            return publish_duration_max_limit;
        }

        public void setPublish_duration_max_limit(float publish_duration_max_limit) {
            this.publish_duration_max_limit = publish_duration_max_limit;
        }

        @Override
        public String toString() {
            MethodCollector.i(76659);
            String result = "AwemeShareSwitchInfo{" + "support_album_mode='" + support_album_mode +
                    ", support_mix_mode=" + support_mix_mode +
                    ", publish_video_limit=" + publish_video_limit +
                    ", publish_photo_limit=" + publish_photo_limit +
                    ", publish_mix_limit=" + publish_mix_limit +
                    ", publish_duration_max_limit=" + publish_duration_max_limit +
                    '}';
            MethodCollector.o(76659);
            return result;
        }
    }

    /**
     * One element of the "data" array. Fields absent from the element stay null for strings and 0
     * for numbers.
     */
    public static class AwemeShareEffectInfo {

        private String tips;
        /**
         * Held as a long, so Gson can store JSON values beyond int range here.
         */
        private long endTime;
        private long effectId;
        private long beginTime;
        private String topic;
        private int display_times;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public long getEndTime() {
            return endTime;
        }

        /**
         * The int argument is widened into the long field.
         */
        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public long getEffectId() {
            return effectId;
        }

        public void setEffectId(long effectId) {
            this.effectId = effectId;
        }

        public long getBeginTime() {
            return beginTime;
        }

        /**
         * Same widening from int to long as setEndTime.
         */
        public void setBeginTime(int beginTime) {
            this.beginTime = beginTime;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public int getDisplay_times() {
            return display_times;
        }

        public void setDisplay_times(int display_times) {
            this.display_times = display_times;
        }

        @Override
        public String toString() {
            // Uses the same bracketing pattern as the outer toString, with its own id.
            MethodCollector.i(76658);
            String result = "AwemeShareEffectInfo{" + "tips='" + tips +
                    "', endTime=" + endTime +
                    ", effectId=" + effectId +
                    ", beginTime=" + beginTime +
                    ", topic=" + topic +
                    ", display_times=" + display_times +
                    '}';
            MethodCollector.o(76658);
            return result;
        }
    }
}
