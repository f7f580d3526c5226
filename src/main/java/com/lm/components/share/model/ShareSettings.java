/*
 * Keeps the process-wide share configuration as a ShareData held by a lazily created singleton,
 * and exposes selected values through getters. Callers fill a Builder and pass it to setShareData,
 * which replaces the whole ShareData, so any value not set on that builder falls back to its empty
 * default. Until setShareData is called, every getter returns an empty string.
 */
package com.lm.components.share.model;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.share.config.ShareConfig;

/**
 * 分享基础信息
 */
public class ShareSettings {

    ShareData shareData;

    /**
     * The holder class is initialized on the first call here, so the instance is created lazily,
     * and JVM class-initialization locking makes that happen once.
     */
    public static ShareSettings getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The constructor is public, so separate instances can be created, but ShareIntents reads only
     * the one from getInstance.
     */
    public ShareSettings() {
        MethodCollector.i(842);
        this.shareData = new ShareData();
        MethodCollector.o(842);
    }

    public void setShareData(Builder builder) {
        MethodCollector.i(843);
        // A null builder leaves the current data unchanged.
        if (builder == null) {
            MethodCollector.o(843);
            return;
        }
        // build returns the builder's own ShareData rather than a copy, so later setter calls on
        // the same builder still change the settings in use.
        this.shareData = builder.build();
        MethodCollector.o(843);
    }

    public String getFileProviderAuthority() {
        return shareData.fileProviderAuthority;
    }

    public String getShareTitle() {
        return shareData.shareTitle;
    }

    public String getMimeType() {
        return shareData.mimeType;
    }

    public String getTargetPackage() {
        return shareData.targetPackage;
    }

    /**
     * The Douyin (TikTok) open platform client key.
     */
    public String getClientKey() {
        return shareData.douyinClientKey;
    }

    public String getWeiboAppKey() {
        return shareData.weiboAppKey;
    }

    private static class SingletonHolder {
        public static final ShareSettings INSTANCE;

        static {
            MethodCollector.i(841);
            INSTANCE = new ShareSettings();
            MethodCollector.o(841);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // builder
    ///////////////////////////////////////////////////////////////////////////

    public static class Builder {
        /**
         * Each Builder starts from a new ShareData with empty strings and a null callback.
         */
        ShareData data;

        public Builder() {
            MethodCollector.i(840);
            this.data = new ShareData();
            MethodCollector.o(840);
        }

        /**
         * Setters store values as given, and a null replaces the empty default.
         */
        public Builder setTargetPackage(String targetPackage){
            this.data.targetPackage = targetPackage;
            return this;
        }

        public Builder setFileProviderAuthority(String fileProviderAuthority) {
            this.data.fileProviderAuthority = fileProviderAuthority;
            return this;
        }

        public Builder setShareTitle(String shareTitle) {
            this.data.shareTitle = shareTitle;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.data.mimeType = mimeType;
            return this;
        }

        public Builder setHashtag(String hashtag) {
            this.data.hashtag = hashtag;
            return this;
        }

        public Builder setDouyinClientKey(String clientKey) {
            this.data.douyinClientKey = clientKey;
            return this;
        }

        public Builder setQqAppId(String appId) {
            this.data.qqAppId = appId;
            return this;
        }

        public Builder setWechatAppId(String appId) {
            this.data.wechatAppId = appId;
            return this;
        }

        public Builder setWeiboAppKey(String appKey) {
            this.data.weiboAppKey = appKey;
            return this;
        }

        ///////////////////////////////////////////////////////////////////////////
        // callbacks
        ///////////////////////////////////////////////////////////////////////////

        public Builder setCallback(ShareConfig callback) {
            this.data.callback = callback;
            return this;
        }

        ///////////////////////////////////////////////////////////////////////////
        // implement
        ///////////////////////////////////////////////////////////////////////////

        public ShareData build() {
            return data;
        }
    }
}
