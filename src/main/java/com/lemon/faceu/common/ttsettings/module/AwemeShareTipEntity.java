/*
 * Holds the settings entry bound to the key in its SettingsEntity annotation: a list of share-tip
 * records. Each record carries tip text, a topic, an effect id, begin and end times and a display
 * count. The @Keep annotation marks the classes to be retained by code shrinking.
 */
package com.lemon.faceu.common.ttsettings.module;

import androidx.annotation.Keep;

import java.util.List;

@SettingsEntity(key = "beauty_me_douyin_share_config")
@Keep
public class AwemeShareTipEntity {

    /**
     * Null until set; no default list is created.
     */
    private List<AwemeShareEffectInfo> data;

    public List<AwemeShareEffectInfo> getData() {
        return data;
    }

    public void setData(List<AwemeShareEffectInfo> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AwemeShareTipEntity{" +
                "data=" + data +
                '}';
    }


    @Keep
    public static class AwemeShareEffectInfo {
        private String tips;
        private String topic;
        private long effectId;

        private long beginTime;

        private long endTime;

        /**
         * Keeps an underscore in both the field and the accessor names, unlike the camel-case
         * fields above.
         */
        private int display_times;


        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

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
         * Takes an int that is widened into the long field, so only values within int range can be
         * stored through this setter; setBeginTime works the same way.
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

        public void setBeginTime(int beginTime) {
            this.beginTime = beginTime;
        }

        public int getDisplay_times() {
            return display_times;
        }

        public void setDisplay_times(int display_times) {
            this.display_times = display_times;
        }

        @Override
        public String toString() {
            return "AwemeShareEffectInfo{" +
                    "tips='" + tips + '\'' +
                    ", endTime=" + endTime +
                    ", effectId=" + effectId +
                    ", beginTime=" + beginTime +
                    ", topic=" + topic +
                    ", display_times=" + display_times +
                    '}';
        }
    }
}
