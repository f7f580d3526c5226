/* Stand-in for the network stack's UrlUtils: splits a url into its base and path. */
package com.bytedance.frameworks.baselib.network.http.util;

import android.net.Uri;
import android.util.Pair;

import java.util.Map;

public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * Returns (scheme://host[:port], path) and puts the url's query parameters into queryMap;
     * null when the url has no scheme or host.
     */
    @SuppressWarnings("unchecked")
    public static Pair<String, String> parseUrl(String url, Map<String, String> queryMap) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getHost() == null) {
            return null;
        }
        StringBuilder base = new StringBuilder(uri.getScheme()).append("://").append(uri.getHost());
        if (uri.getPort() > 0) {
            base.append(':').append(uri.getPort());
        }
        String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
        if (queryMap != null) {
            for (String name : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(name);
                ((Map) queryMap).put(name, value == null ? "" : value);
            }
        }
        return new Pair<>(base.toString(), path);
    }
}
