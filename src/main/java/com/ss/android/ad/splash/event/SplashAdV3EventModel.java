package com.ss.android.ad.splash.event;

import org.json.JSONObject;

/**
 * AppLog V3 格式的闪屏事件
 */
public class SplashAdV3EventModel {
    private final String mEventName;
    private final String mCategory;
    private final String mLogExtra;
    private final String mTag;
    private final long mAdId;
    private final JSONObject mExtraParams;

    private SplashAdV3EventModel(Builder builder) {
        mEventName = builder.mEventName;
        mCategory = builder.mCategory;
        mLogExtra = builder.mLogExtra;
        mTag = builder.mTag;
        mAdId = builder.mAdId;
        mExtraParams = builder.mExtraParams;
    }

    public String getEventName() {
        return mEventName;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getLogExtra() {
        return mLogExtra;
    }

    public String getTag() {
        return mTag;
    }

    public long getAdId() {
        return mAdId;
    }

    public JSONObject getExtraParams() {
        return mExtraParams;
    }

    public static class Builder {
        private String mEventName;
        private String mCategory;
        private String mLogExtra;
        private String mTag;
        private long mAdId;
        private JSONObject mExtraParams;

        public Builder setEventName(String eventName) {
            mEventName = eventName;
            return this;
        }

        public Builder setCategory(String category) {
            mCategory = category;
            return this;
        }

        public Builder setLogExtra(String logExtra) {
            mLogExtra = logExtra;
            return this;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        public Builder setAdId(long adId) {
            mAdId = adId;
            return this;
        }

        public Builder setExtraParams(JSONObject extraParams) {
            mExtraParams = extraParams;
            return this;
        }

        public SplashAdV3EventModel build() {
            return new SplashAdV3EventModel(this);
        }
    }
}
