/*
 * Appends sdk_version and URL-encoded query parameters to a URL, adding the ? separator when it is
 * missing. sdkVersion is a package-visible value that comes first in every extended URL.
 */
package com.bytedance.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class UrlUtils {

    static int sdkVersion = 1;

    /**
     * 拼接URL参数
     * @param url 原URL
     * @param paras 参数键值对
     * @return 拼接后URL
     */
    public static String appendParams(String url, Map<String, String> paras) {
        //需要进行判断，url值为数字，paras的key/value为null时会出错
        if (!TextUtils.isDigitsOnly(url) && paras != null && !paras.isEmpty()) {
            // This is only reached when url is not all digits and paras has entries; otherwise url
            // is returned unchanged.
            if (url.indexOf("?") < 0) {
                url = url + "?";
            }
        } else {
            return url;
        }

        if (url.endsWith("?")) {
            url = url + encode("sdk_version", "UTF-8") + "=" + encode(String.valueOf(sdkVersion), "UTF-8");
        } else {
            url = url + "&" + encode("sdk_version", "UTF-8") + "=" + encode(String.valueOf(sdkVersion), "UTF-8");
        }
        if (paras != null && paras.size() > 0) {
            for (Map.Entry<String, String> entry : paras.entrySet()) {
                // Entries with null values are left out.
                if (paras.get(entry.getKey()) != null) {
                    if (url.endsWith("?")) {
                        url = url + encode(entry.getKey().toString(), "UTF-8") + "=" + encode(paras.get(entry.getKey()).toString(), "UTF-8");
                    } else {
                        url = url + "&" + encode(entry.getKey().toString(), "UTF-8") + "=" + encode(paras.get(entry.getKey()).toString(), "UTF-8");
                    }
                }
            }
        }

        return url;
    }

    private static String encode(String input, String charset) {
        try {
            return URLEncoder.encode(input, charset != null ? charset : "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset surfaces as an unchecked IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }
}
