package com.lm.components.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Small string helpers: emptiness, null-safe equality, URL encoding and lenient number parsing.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    /**
     * Null-safe equality; two nulls are equal.
     */
    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /**
     * UTF-8 URL encoding; null becomes an empty string.
     */
    public static String urlEncode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * Same as {@link #urlEncode(String)}, for values put in request headers.
     */
    public static String encode(String text) {
        return urlEncode(text);
    }

    /**
     * Parses the trimmed text; text that is no number gives 0.
     */
    public static float parseFloat(String text) {
        return MiscUtils.parseFloatSafe(text == null ? null : text.trim());
    }

    public static String nullToEmpty(String text) {
        return MiscUtils.nullToEmpty(text);
    }
}
