/*
 * Compares URLs while ignoring the fragment and a missing root slash, and appends URL-encoded
 * query parameters. appendQuery builds the query with format, which encodes each key and value
 * through encode and joins the pairs with '&'. It then attaches the query with '?' or '&',
 * depending on whether the url already contains '?'.
 */
package com.ss.android.ad.util;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class UrlBuilder {
    public static boolean isSameUrl(String url1, String url2) {
        MethodCollector.i(62516);
        // Any null returns false, even when both are null.
        if (url1 == null || url2 == null) {
            MethodCollector.o(62516);
            return false;
        }
        if (url1.equals(url2)) {
            MethodCollector.o(62516);
            return true;
        }

        Uri uri1 = Uri.parse(url1);
        Uri uri2 = Uri.parse(url2);

        if (TextUtils.isEmpty(uri1.getPath()) && TextUtils.isEmpty(uri1.getQuery())) {
            url1 = url1.indexOf('#') > 0 ? url1.replaceFirst("#", "/#") : url1 + "/";
        }
        if (TextUtils.isEmpty(uri2.getPath()) && TextUtils.isEmpty(uri2.getQuery())) {
            url2 = url2.indexOf('#') > 0 ? url2.replaceFirst("#", "/#") : url2 + "/";
        }

        int hashIndex = url1.indexOf('#');
        String noHash1 = hashIndex > 0 ? url1.substring(0, hashIndex) : url1;
        hashIndex = url2.indexOf('#');
        String noHash2 = hashIndex > 0 ? url2.substring(0, hashIndex) : url2;
        boolean result = noHash1.equals(noHash2);
        MethodCollector.o(62516);
        return result;
    }

    public static String appendQuery(String url, Map<String, String> params) {
        MethodCollector.i(62515);
        if (params == null || params.isEmpty()) {
            MethodCollector.o(62515);
            return url;
        }
        // The query is always encoded as UTF-8 here; only direct callers of format choose the
        // charset.
        String query = format(params, "UTF-8");
        if (url == null || url.length() == 0) {
            MethodCollector.o(62515);
            // An empty or null url returns the bare query without '?': {a=1} gives "a=1".
            return query;
        }
        // already have params
        if (url.indexOf('?') >= 0) {
            String result = url + '&' + query;
            MethodCollector.o(62515);
            return result;
        }
        String result = url + '?' + query;
        MethodCollector.o(62515);
        return result;
    }

    private static String encode(final String content, final String charset) {
        MethodCollector.i(62514);
        // A null charset falls back to ISO-8859-1.
        final String enc = charset == null ? "ISO-8859-1" : charset;
        String encoded;
        try {
            // URLEncoder applies form encoding, so "a b&c" becomes "a+b%26c" with the space as
            // '+'.
            encoded = URLEncoder.encode(content, enc);
        } catch (UnsupportedEncodingException ex) {
            // An unknown charset name surfaces as an unchecked IllegalArgumentException that wraps
            // the original exception.
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException(ex);
            MethodCollector.o(62514);
            throw illegalArgumentException;
        }
        MethodCollector.o(62514);
        return encoded;
    }

    public static String format(final Map<String, String> parameters, final String charset) {
        MethodCollector.i(62513);
        final StringBuilder result = new StringBuilder();
        // Pairs follow the map's iteration order, and a null value yields "name=": {q="a b",
        // x=null} gives "q=a+b&x=" in that order. A null map throws, which appendQuery's guard
        // prevents.
        for (final Map.Entry<String, String> param : parameters.entrySet()) {
            final String encodedName = encode(param.getKey(), charset);
            final String value = param.getValue();
            final String encodedValue = value != null ? encode(value, charset) : "";
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(encodedName);
            result.append("=");
            result.append(encodedValue);
        }
        String query = result.toString();
        MethodCollector.o(62513);
        return query;
    }
}
