package com.ss.android.ad.util;

import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * Utility class for URLs
 *
 */
public class UrlUtils2 {

    public static boolean isHttpUrl(String url) {
        MethodCollector.i(62470);
        if (TextUtils.isEmpty(url)) {
            MethodCollector.o(62470);
            return false;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            MethodCollector.o(62470);
            return true;
        }
        MethodCollector.o(62470);
        return false;
    }
}
