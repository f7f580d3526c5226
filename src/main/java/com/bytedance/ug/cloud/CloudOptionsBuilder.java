package com.bytedance.ug.cloud;

import android.content.Context;

/**
 * Builds {@link CloudOptions}; values not set stay null, false and 0.
 */
public class CloudOptionsBuilder {
    private Context context;
    private String appKey;
    private String sdkVersion;
    private boolean debug;
    private int errorTipType;

    public CloudOptionsBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public CloudOptionsBuilder appKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public CloudOptionsBuilder sdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public CloudOptionsBuilder debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public CloudOptionsBuilder errorTipType(@CloudOptions.ErrorTipType int errorTipType) {
        this.errorTipType = errorTipType;
        return this;
    }

    public CloudOptions build() {
        return new CloudOptions(context, appKey, sdkVersion, debug, errorTipType);
    }
}
