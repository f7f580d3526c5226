/* Stand-in for the network stack's RetrofitUtils under its other obfuscated name; see com.bytedance.ttnet.h.d_2. */
package com.bytedance.ttnet.util;

import com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory;
import com.bytedance.retrofit2.c.a_2;
import com.bytedance.retrofit2.r;

public final class d_2 {
    private d_2() {
    }

    public static <S> S d(String baseUrl, Class<S> service) {
        return com.bytedance.ttnet.h.d_2.d(baseUrl, service);
    }

    /** Adds an interceptor for every client made from now on. */
    public static void b(a_2 interceptor) {
        com.bytedance.ttnet.h.d_2.addInterceptor(interceptor);
    }

    /** A Retrofit for the url, whose calls name their full url (@Url). */
    public static r ne(String url) {
        return com.bytedance.ttnet.h.d_2.a(url, null, GsonConverterFactory.create());
    }
}
