/*
 * Stand-in for the network stack's RetrofitUtils (obfuscated name): makes service objects from
 * annotated interfaces (com.bytedance.retrofit2.r), one Retrofit per base url, whose calls run on OkHttp.
 */
package com.bytedance.ttnet.h;

import com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory;
import com.bytedance.retrofit2.b.b_2;
import com.bytedance.retrofit2.c.a_2;
import com.bytedance.retrofit2.r;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class d_2 {
    private static final Map<String, r> RETROFITS = new ConcurrentHashMap<>();
    private static final List<a_2> INTERCEPTORS = new CopyOnWriteArrayList<>();

    private d_2() {
    }

    public static void addInterceptor(a_2 interceptor) {
        if (interceptor != null && !INTERCEPTORS.contains(interceptor)) {
            INTERCEPTORS.add(interceptor);
        }
    }

    public static List<a_2> getInterceptors() {
        return INTERCEPTORS;
    }

    /** The service for the base url; null when the base url is empty. */
    public static <S> S d(String baseUrl, Class<S> service) {
        if (baseUrl == null || baseUrl.isEmpty()) {
            return null;
        }
        r retrofit = RETROFITS.get(baseUrl);
        if (retrofit == null) {
            retrofit = a(baseUrl, null, GsonConverterFactory.create());
            RETROFITS.put(baseUrl, retrofit);
        }
        return retrofit.u(service);
    }

    /** A new Retrofit for the base url with these interceptors besides the global ones. */
    public static r a(String baseUrl, List<a_2> interceptors, GsonConverterFactory converterFactory) {
        return new r(baseUrl, interceptors, converterFactory);
    }

    /** The value of the first header with this name (any case), or null. */
    public static String j(List<b_2> headers, String name) {
        if (headers == null || name == null) {
            return null;
        }
        for (b_2 header : headers) {
            if (header != null && name.equalsIgnoreCase(header.getName())) {
                return header.getValue();
            }
        }
        return null;
    }
}
