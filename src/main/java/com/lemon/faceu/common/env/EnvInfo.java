package com.lemon.faceu.common.env;

import android.os.Build;

/**
 * A one-line description of the device and system the app runs on, for the start log.
 */
public class EnvInfo {

    public static String info() {
        return "model: " + Build.MODEL
                + ", manufacturer: " + Build.MANUFACTURER
                + ", sdk: " + Build.VERSION.SDK_INT
                + ", release: " + Build.VERSION.RELEASE
                + ", abi: " + (Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "");
    }
}
