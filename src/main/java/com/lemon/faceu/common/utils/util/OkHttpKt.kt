/*
 * Small helpers for OkHttp: fromCache replays an interceptor's current request with FORCE_CACHE,
 * and the two builders apply a configuration lambda to a fresh builder and build the result.
 */
package com.lemon.faceu.common.utils.util

import com.bytedance.frameworks.apm.trace.MethodCollector
import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

@Throws(IOException::class)
inline fun Interceptor.Chain.fromCache(): Response {
    MethodCollector.i(78208)
    val request = request()
        .newBuilder()
        .cacheControl(CacheControl.FORCE_CACHE)
        .build()
    // With FORCE_CACHE, OkHttp answers from its cache and returns a 504 response instead of using
    // the network when nothing cached fits.
    val ret = proceed(request)
    MethodCollector.o(78208)
    return ret
}

inline fun buildOkHttpClient(block: OkHttpClient.Builder.() -> Unit): OkHttpClient {
    MethodCollector.i(78206)
    val builder = OkHttpClient.Builder()
    block(builder)
    val ret = builder.build()
    MethodCollector.o(78206)
    return ret
}

inline fun buildRequest(block: Request.Builder.() -> Unit): Request {
    MethodCollector.i(78207)
    val builder = Request.Builder()
    block(builder)
    val ret = builder.build()
    MethodCollector.o(78207)
    return ret
}
