package com.ss.android.adlpwebview.util;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UrlHelper {

    public static boolean isNativeSchemeUrl(String url) {
        MethodCollector.i(1462);
        if (TextUtils.isEmpty(url)) {
            MethodCollector.o(1462);
            return false;
        }
        boolean result = url.length() >= 12 && url.startsWith("bytedance://");
        MethodCollector.o(1462);
        return result;
    }

    public static boolean isAboutUrl(String url) {
        MethodCollector.i(1461);
        if (TextUtils.isEmpty(url)) {
            MethodCollector.o(1461);
            return false;
        }
        boolean result = url.length() >= 6 && url.startsWith("about:");
        MethodCollector.o(1461);
        return result;
    }

    public static boolean isHttpUrl(String url) {
        MethodCollector.i(1460);
        if (TextUtils.isEmpty(url)) {
            MethodCollector.o(1460);
            return false;
        }
        if (url.length() >= 7) {
            String lc = url.toLowerCase();
            boolean result = lc.startsWith("http://") || lc.startsWith("https://");
            MethodCollector.o(1460);
            return result;
        } else {
            MethodCollector.o(1460);
            return false;
        }
    }

    public static String getScheme(String url) {
        MethodCollector.i(1463);
        try {
            Uri uri = Uri.parse(url);
            // Any parse failure gives null; a url with no scheme part, such as 'a/b', also gives a
            // null scheme.
            String scheme = uri.getScheme();
            MethodCollector.o(1463);
            return scheme;
        } catch (Throwable ignored) {
        }
        MethodCollector.o(1463);
        return null;
    }

    public static String getHost(String url) {
        MethodCollector.i(1464);
        if (TextUtils.isEmpty(url)) {
            MethodCollector.o(1464);
            return "";
        }
        try {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                // This can still be null for urls without an authority, such as 'mailto:x'; only
                // empty input and caught exceptions give "".
                String host = uri.getHost();
                MethodCollector.o(1464);
                return host;
            }
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("UrlHelper", e.getMessage(), e);
        }
        MethodCollector.o(1464);
        return "";
    }

    /**
     * 将url中的参数放到map中
     */
    public static Map<String, String> parseQueryParams(String url) {
        MethodCollector.i(1465);
        Map<String, String> params = new HashMap<String, String>();
        if (TextUtils.isEmpty(url)) {
            MethodCollector.o(1465);
            return params;
        }
        try {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                Set<String> paramNames = uri.getQueryParameterNames();
                // One entry per distinct name, holding its first decoded value; a failure midway
                // is logged, and the entries gathered so far are returned.
                for (String name : paramNames) {
                    params.put(name, uri.getQueryParameter(name));
                }
            }
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("UrlHelper", e.getMessage(), e);
        }
        MethodCollector.o(1465);
        return params;
    }

    public static String stripQuery(String url) {
        MethodCollector.i(1466);
        if (TextUtils.isEmpty(url)) {
            MethodCollector.o(1466);
            return url;
        }

        int pos = url.indexOf('?');
        if (pos == -1) {
            MethodCollector.o(1466);
            return url;
        }
        url = url.substring(0, pos);
        MethodCollector.o(1466);
        return url;
    }
    public static boolean hasQuery(String url) {
        MethodCollector.i(1467);
        boolean result = !TextUtils.isEmpty(url) && url.indexOf('?', 6) != -1;
        MethodCollector.o(1467);
        return result;
    }

    public static String getMimeType(String path) {
        MethodCollector.i(1468);
        if (TextUtils.isEmpty(path)) {
            MethodCollector.o(1468);
            return "";
        }

        // Suffix checks are case-sensitive and the first match wins: 'app.min.js' maps to
        // application/x-javascript, while 'LOGO.PNG' or an unknown suffix gives "".
        if (path.endsWith(".js")) {
            MethodCollector.o(1468);
            return "application/x-javascript";
        } else if (path.endsWith(".css")) {
            MethodCollector.o(1468);
            return "text/css";
        } else if (path.endsWith(".html")) {
            MethodCollector.o(1468);
            return "text/html";
        } else if (path.endsWith(".ico")) {
            MethodCollector.o(1468);
            return "image/x-icon";
        } else if (path.endsWith(".jpeg") || path.endsWith(".jpg")) {
            MethodCollector.o(1468);
            return "image/jpeg";
        } else if (path.endsWith(".png")) {
            MethodCollector.o(1468);
            return "image/png";
        } else if (path.endsWith(".gif")) {
            MethodCollector.o(1468);
            return "image/gif";
        } else if (path.endsWith(".woff")) {
            MethodCollector.o(1468);
            return "font/woff";
        } else if (path.endsWith(".svg")) {
            MethodCollector.o(1468);
            return "image/svg+xml";
        } else if (path.endsWith(".ttf")) {
            MethodCollector.o(1468);
            return "font/ttf";
        }
        MethodCollector.o(1468);
        return "";
    }
}
