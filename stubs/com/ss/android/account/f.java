/*
 * Stand-in for the sign-in SDK's config holder (obfuscated name).
 */
package com.ss.android.account;

import com.ss.android.e;

public class f {
    private static volatile e config;

    public static void a(e sdkConfig) {
        config = sdkConfig;
    }

    public static e getConfig() {
        return config;
    }
}
