/*
 * OkHttp interceptor that logs each request URL and how long the rest of the chain took. It adds
 * nothing to the request or response.
 */
package com.lemon.faceu.common.network;

import android.os.SystemClock;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.log.Logger;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        MethodCollector.i(77704);
        Request request = chain.request();
        HttpUrl url = request.url();
        // A null URL is logged as the text "null" instead of throwing while building the message.
        String urlText = url == null ? "null" : url.toString();
        // elapsedRealtime is monotonic, so the reported duration is not affected by wall-clock
        // changes.
        long startTime = SystemClock.elapsedRealtime();
        Logger.i("LoggingInterceptor", "Sending request %s", urlText);
        try {
            Response response = chain.proceed(request);
            Logger.i("LoggingInterceptor", "Received response for %s in %dms", urlText, Long.valueOf(SystemClock.elapsedRealtime() - startTime));
            MethodCollector.o(77704);
            return response;
        } catch (IOException e) {
            Logger.e("LoggingInterceptor", "Sending request %s failed, errMsg: %s", urlText, e);
            // Wraps the failure with the original as its cause, so callers see "proceed failed"
            // and can still reach the underlying IOException.
            IOException wrapped = new IOException("proceed failed", e);
            MethodCollector.o(77704);
            throw wrapped;
        }
    }
}
