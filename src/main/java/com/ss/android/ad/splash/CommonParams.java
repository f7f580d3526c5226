package com.ss.android.ad.splash;

/**
 * 闪屏请求公参，由 {@link Builder} 构建后通过 SplashAdManager.setCommonParams 传入
 */
public class CommonParams {
    private final String mAppName;
    private final String mAid;
    private final String mVersionCode;
    private final String mVersionName;
    private final String mManifestVersionCode;
    private final String mChannel;
    private final String mUpdateVersionCode;
    private final String mInstallId;
    private final String mDeviceId;
    private final String mDisplayName;
    private final String mOpenUdid;

    public CommonParams(Builder builder) {
        mAppName = builder.mAppName;
        mAid = builder.mAid;
        mVersionCode = builder.mVersionCode;
        mVersionName = builder.mVersionName;
        mManifestVersionCode = builder.mManifestVersionCode;
        mChannel = builder.mChannel;
        mUpdateVersionCode = builder.mUpdateVersionCode;
        mInstallId = builder.mInstallId;
        mDeviceId = builder.mDeviceId;
        mDisplayName = builder.mDisplayName;
        mOpenUdid = builder.mOpenUdid;
    }

    public String getAppName() {
        return mAppName;
    }

    public String getAid() {
        return mAid;
    }

    public String getVersionCode() {
        return mVersionCode;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public String getManifestVersionCode() {
        return mManifestVersionCode;
    }

    public String getChannel() {
        return mChannel;
    }

    public String getUpdateVersionCode() {
        return mUpdateVersionCode;
    }

    public String getInstallId() {
        return mInstallId;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getOpenUdid() {
        return mOpenUdid;
    }

    @Override
    public String toString() {
        return "CommonParams{appName=" + mAppName + ", aid=" + mAid + ", versionCode=" + mVersionCode
                + ", versionName=" + mVersionName + ", manifestVersionCode=" + mManifestVersionCode
                + ", channel=" + mChannel + ", updateVersionCode=" + mUpdateVersionCode
                + ", installId=" + mInstallId + ", deviceId=" + mDeviceId + "}";
    }

    public static class Builder {
        private String mAppName;
        private String mAid;
        private String mVersionCode;
        private String mVersionName;
        private String mManifestVersionCode;
        private String mChannel;
        private String mUpdateVersionCode;
        private String mInstallId;
        private String mDeviceId;
        private String mDisplayName;
        private String mOpenUdid;

        public Builder setAppName(String appName) {
            mAppName = appName;
            return this;
        }

        public Builder setAid(String aid) {
            mAid = aid;
            return this;
        }

        public Builder setVersionCode(String versionCode) {
            mVersionCode = versionCode;
            return this;
        }

        public Builder setVersionName(String versionName) {
            mVersionName = versionName;
            return this;
        }

        public Builder setManifestVersionCode(String manifestVersionCode) {
            mManifestVersionCode = manifestVersionCode;
            return this;
        }

        public Builder setChannel(String channel) {
            mChannel = channel;
            return this;
        }

        public Builder setUpdateVersionCode(String updateVersionCode) {
            mUpdateVersionCode = updateVersionCode;
            return this;
        }

        public Builder setInstallId(String installId) {
            mInstallId = installId;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            mDeviceId = deviceId;
            return this;
        }

        public Builder setDisplayName(String displayName) {
            mDisplayName = displayName;
            return this;
        }

        public Builder setOpenUdid(String openUdid) {
            mOpenUdid = openUdid;
            return this;
        }
    }
}
