/*
 * Null-safe string checks: isEmpty treats null and zero-length strings alike, and isHttpUrl relies
 * on it so such input returns false instead of throwing.
 */
package com.bytedance.sdk.bridge.js.util;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class StringUtils {

    public static boolean isEmpty(String target) {
        MethodCollector.i(5716);
        if (target == null || target.length() == 0) {
            MethodCollector.o(5716);
            return true;
        }
        MethodCollector.o(5716);
        return false;
    }

    public static boolean isHttpUrl(String url) {
        MethodCollector.i(5717);
        boolean result = isEmpty(url) ? false : (url.startsWith("http://") || url.startsWith("https://"));
        MethodCollector.o(5717);
        return result;
    }

}
