/*
 * Settings holder for context, app key, SDK version, debug flag and error tip type. The
 * constructor is package-private, so outside code starts from builder().
 */
package com.bytedance.ug.cloud;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CloudOptions {

    /**
     * Source-retained marker with no elements, so it is absent from compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorTipType {
    }

    final Context context;
    final String appKey;
    final String sdkVersion;
    final boolean debug;
    /**
     * The only field that is not final, so it can change after construction.
     */
    int errorTipType;

    CloudOptions(Context context, String appKey, String sdkVersion, boolean debug, int errorTipType) {
        this.context = context;
        this.appKey = appKey;
        this.sdkVersion = sdkVersion;
        this.debug = debug;
        this.errorTipType = errorTipType;
    }

    public static CloudOptionsBuilder builder(){
        return new CloudOptionsBuilder();
    }
}
