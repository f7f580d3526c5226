package com.ss.android.ad.splash;

/**
 * 闪屏 SDK 初始化配置，交给 {@link SplashAdFactory#init}
 */
public class SplashAdInitConfig {
    private final CommonParams mCommonParams;
    private final boolean mEnableSDK;

    private SplashAdInitConfig(Builder builder) {
        mCommonParams = builder.mCommonParams;
        mEnableSDK = builder.mEnableSDK;
    }

    public CommonParams getCommonParams() {
        return mCommonParams;
    }

    public boolean isEnableSDK() {
        return mEnableSDK;
    }

    public static class Builder {
        private CommonParams mCommonParams;
        private boolean mEnableSDK;

        public Builder setCommonParams(CommonParams commonParams) {
            mCommonParams = commonParams;
            return this;
        }

        public Builder setEnableSDK(boolean enableSDK) {
            mEnableSDK = enableSDK;
            return this;
        }

        public SplashAdInitConfig build() {
            return new SplashAdInitConfig(this);
        }
    }
}
