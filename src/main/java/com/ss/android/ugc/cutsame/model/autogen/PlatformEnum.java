/*
 * Maps the three platform constants to and from the lower-case strings "all", "android" and "ios".
 * Their declaration order also matters, because MutableMaterial stores each constant by its
 * ordinal.
 */
package com.ss.android.ugc.cutsame.model.autogen;

import java.io.IOException;

public enum PlatformEnum {
    ALL,
    ANDROID,
    IOS;

    public String toValue() {
        switch (this) {
            case ALL:
                return "all";
            case ANDROID:
                return "android";
            case IOS:
                return "ios";
        }
        // The switch covers every constant, so none of the three reaches this line.
        return null;
    }

    public static PlatformEnum forValue(String value) throws IOException {
        // A null value throws NullPointerException here. Matching is case-sensitive, so "Android"
        // is rejected.
        if (value.equals("all")) {
            return ALL;
        }
        if (value.equals("android")) {
            return ANDROID;
        }
        if (value.equals("ios")) {
            return IOS;
        }
        // Any string other than the three exact values ends up here.
        throw new IOException("Cannot deserialize PlatformEnum");
    }
}
