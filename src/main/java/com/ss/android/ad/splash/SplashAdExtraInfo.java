package com.ss.android.ad.splash;

/**
 * 点击闪屏时可用的跳转链接
 */
public class SplashAdExtraInfo {
    private final String mPendingOpenUrl;
    private final String mAdAppOpenUrl;
    private final String mAdOpenUrl;
    private final String mAdWebUrl;

    private SplashAdExtraInfo(Builder builder) {
        mPendingOpenUrl = builder.mPendingOpenUrl;
        mAdAppOpenUrl = builder.mAdAppOpenUrl;
        mAdOpenUrl = builder.mAdOpenUrl;
        mAdWebUrl = builder.mAdWebUrl;
    }

    public String getPendingOpenUrl() {
        return mPendingOpenUrl;
    }

    public String getAdAppOpenUrl() {
        return mAdAppOpenUrl;
    }

    public String getAdOpenUrl() {
        return mAdOpenUrl;
    }

    public String getAdWebUrl() {
        return mAdWebUrl;
    }

    public static class Builder {
        private String mPendingOpenUrl;
        private String mAdAppOpenUrl;
        private String mAdOpenUrl;
        private String mAdWebUrl;

        public Builder setPendingOpenUrl(String url) {
            mPendingOpenUrl = url;
            return this;
        }

        public Builder setAdAppOpenUrl(String url) {
            mAdAppOpenUrl = url;
            return this;
        }

        public Builder setAdOpenUrl(String url) {
            mAdOpenUrl = url;
            return this;
        }

        public Builder setAdWebUrl(String url) {
            mAdWebUrl = url;
            return this;
        }

        public SplashAdExtraInfo build() {
            return new SplashAdExtraInfo(this);
        }
    }
}
