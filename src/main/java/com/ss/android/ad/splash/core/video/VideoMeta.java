/*
 * Carries what is known about one splash video: where to fetch it (url, backup urls, local path),
 * its id and size, timing values, and playback and download options such as preload, mute,
 * retries, timeout, buffer size and caching. Objects are made only through Builder, whose public
 * fields or chained setters are copied once by the private constructor. There are no setters
 * afterwards, so a built object changes only through its shared backup URL list.
 */
package com.ss.android.ad.splash.core.video;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.List;

public class VideoMeta {

    private String url;
    private String mVideoId;
    private long expireTime;
    private String localPath;
    private List<String> backupUrls;
    private int priority;
    private boolean preload;
    private boolean muted;
    private int maxRetry;
    private long mFetchTime;
    private int timeout;
    private int bufferSize;
    private boolean cacheEnabled;
    private int videoWidth;
    private int videoHeight;

    /**
     * Copies every builder field, so changing the builder later does not affect this object, with
     * backupUrls the one exception.
     */
    private VideoMeta(Builder builder) {
        url = builder.url;
        mVideoId = builder.mVideoId;
        expireTime = builder.expireTime;
        videoWidth = builder.videoWidth;
        videoHeight = builder.videoHeight;
        // Stores the builder's List reference, not a copy.
        backupUrls = builder.backupUrls;
        localPath = builder.localPath;
        priority = builder.priority;
        preload = builder.preload;
        muted = builder.muted;
        maxRetry = builder.maxRetry;
        timeout = builder.timeout;
        bufferSize = builder.bufferSize;
        cacheEnabled = builder.cacheEnabled;
        mFetchTime = builder.mFetchTime;
    }

    /**
     * Returned as set on the builder; 0 if it was never set.
     */
    public long getExpireTime() {
        return expireTime;
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * Null if the builder never set it.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by everyone holding this
     * VideoMeta.
     */
    public List<String> getBackupUrls() {
        return backupUrls;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isPreload() {
        return preload;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * Like every numeric option here, it is 0 when not set, and nothing checks its range.
     */
    public int getMaxRetry() {
        return maxRetry;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    /**
     * 0 if the builder never set it.
     */
    public long getFetchTime() {
        return mFetchTime;
    }

    /**
     * 0 when not set, as is the width.
     */
    public int getVideoHeight() {
        return videoHeight;
    }

    public String getVideoId() {
        return mVideoId;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * Fields are public and can also be set directly. Each setter returns the builder for
     * chaining, and one builder can build several VideoMeta objects.
     */
    public static class Builder {
        /**
         * Unset fields keep Java defaults: null, 0 or false.
         */
        public String url;
        public String mVideoId;
        public long expireTime;
        public int videoWidth;
        public int videoHeight;
        public String localPath;
        public List<String> backupUrls;
        public int priority;
        public boolean preload;
        public boolean muted;
        public int maxRetry;
        public long mFetchTime;
        public int timeout;
        public int bufferSize;
        public boolean cacheEnabled;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setVideoId(String videoId) {
            this.mVideoId = videoId;
            return this;
        }

        public Builder setLocalPath(String localPath) {
            this.localPath = localPath;
            return this;
        }

        public Builder setBackupUrls(List<String> backupUrls) {
            // Keeps the caller's list, so later changes to it show through every VideoMeta built
            // from this builder.
            this.backupUrls = backupUrls;
            return this;
        }

        public Builder setExpireTime(long expireTime) {
            this.expireTime = expireTime;
            return this;
        }

        public Builder setFetchTime(long fetchTime) {
            this.mFetchTime = fetchTime;
            return this;
        }

        public Builder setPreload(boolean preload) {
            this.preload = preload;
            return this;
        }

        public Builder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public Builder setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        public Builder setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
            return this;
        }

        public Builder setVideoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setMaxRetry(int maxRetry) {
            this.maxRetry = maxRetry;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setBufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }

        /**
         * No field is checked or required, so a VideoMeta with a null url can be built; each call
         * returns a new object that reflects the builder's current fields.
         */
        public VideoMeta build() {
            MethodCollector.i(24331);
            VideoMeta videoMeta = new VideoMeta(this);
            MethodCollector.o(24331);
            return videoMeta;
        }
    }

}
