/* Part of the network stand-in (see r): a service-method call sent through OkHttp. */
package com.bytedance.retrofit2;

import com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory;
import com.bytedance.retrofit2.c.a_2;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.d.g;
import com.bytedance.retrofit2.d.h;
import com.bytedance.retrofit2.model.RawResponse;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

final class OkHttpCall<T> implements b_2<T>, l, m {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final RequestSpec spec;
    private final GsonConverterFactory converter;
    private final List<a_2> interceptors = new ArrayList<>();
    private final com.bytedance.ttnet.d.b_2 info = new com.bytedance.ttnet.d.b_2();
    private volatile Call call;
    private volatile boolean canceled;

    OkHttpCall(RequestSpec spec, GsonConverterFactory converter, List<a_2> interceptors) {
        this.spec = spec;
        this.converter = converter;
        // The interceptors added for every client come first, then this client's own.
        this.interceptors.addAll(com.bytedance.ttnet.h.d_2.getInterceptors());
        this.interceptors.addAll(interceptors);
        if (spec.extraInfo instanceof com.bytedance.ttnet.d.d_2) {
            info.reqContext = (com.bytedance.ttnet.d.d_2) spec.extraInfo;
        }
        info.downloadFile = spec.streaming;
    }

    private synchronized Call newCall() throws IOException {
        if (call != null) {
            throw new IllegalStateException("Already executed.");
        }
        info.appLevelRequestStart = System.currentTimeMillis();
        call = CLIENT.newCall(toRequest());
        if (canceled) {
            call.cancel();
        }
        return call;
    }

    okhttp3.Request toRequest() throws IOException {
        HttpUrl parsed = HttpUrl.parse(spec.url);
        if (parsed == null) {
            throw new IOException("bad url: " + spec.url);
        }
        HttpUrl.Builder url = parsed.newBuilder();
        for (Map.Entry<String, String> entry : spec.query.entrySet()) {
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url.build());
        for (com.bytedance.retrofit2.b.b_2 header : spec.headers) {
            builder.addHeader(header.getName(), header.getValue());
        }
        RequestBody body = null;
        if (spec.multipart) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> part : spec.parts.entrySet()) {
                Object value = part.getValue();
                if (value instanceof h) {
                    h typed = (h) value;
                    multipart.addFormDataPart(part.getKey(), typed.fileName(), toBody(typed));
                } else if (value != null) {
                    multipart.addFormDataPart(part.getKey(), String.valueOf(value));
                }
            }
            if (!spec.parts.isEmpty()) {
                body = multipart.build();
            }
        } else if (spec.formEncoded) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> field : spec.fields.entrySet()) {
                form.add(field.getKey(), field.getValue());
            }
            body = form.build();
        } else if (spec.body instanceof h) {
            body = toBody((h) spec.body);
        } else if (spec.body instanceof JSONObject || spec.body instanceof String) {
            body = RequestBody.create(JSON, spec.body.toString());
        } else if (spec.body != null) {
            body = RequestBody.create(JSON, converter.toJson(spec.body));
        }
        if ("POST".equals(spec.method) && body == null) {
            body = RequestBody.create(null, new byte[0]);
        }
        builder.method(spec.method, body);
        return builder.build();
    }

    private static RequestBody toBody(h typed) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        typed.writeTo(out);
        return RequestBody.create(MediaType.parse(typed.mimeType()), out.toByteArray());
    }

    /** Runs the request through the interceptors, the last link sending it. */
    @Override
    @SuppressWarnings("unchecked")
    public w<T> akc() throws Exception {
        Request request = new Request(spec.method, spec.url, spec.headers, spec.body);
        return (w<T>) new Chain(0, request).e(request);
    }

    /** As akc, on OkHttp's dispatcher threads. */
    @Override
    public void a(final e<T> callback) {
        CLIENT.dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                w<T> response;
                try {
                    response = akc();
                } catch (Exception failure) {
                    callback.a(OkHttpCall.this, failure);
                    return;
                }
                callback.b(OkHttpCall.this, response);
            }
        });
    }

    private w<T> send(Request request) throws IOException {
        spec.method = request.getMethod();
        if (request.getHeaders() != spec.headers) {
            List<com.bytedance.retrofit2.b.b_2> headers = new ArrayList<>(request.getHeaders());
            spec.headers.clear();
            spec.headers.addAll(headers);
        }
        spec.body = request.akN();
        Call current = newCall();
        info.requestStart = System.currentTimeMillis();
        return toResponse(current.execute());
    }

    private final class Chain implements a_2.a_3 {
        private final int index;
        private final Request request;

        Chain(int index, Request request) {
            this.index = index;
            this.request = request;
        }

        @Override
        public Request alc() {
            return request;
        }

        @Override
        public w<?> e(Request next) throws Exception {
            if (index < interceptors.size()) {
                return interceptors.get(index).intercept(new Chain(index + 1, next));
            }
            return send(next);
        }
    }

    @SuppressWarnings("unchecked")
    private w<T> toResponse(Response response) throws IOException {
        info.responseBack = System.currentTimeMillis();
        List<com.bytedance.retrofit2.b.b_2> headers = new ArrayList<>();
        for (int i = 0; i < response.headers().size(); i++) {
            headers.add(new com.bytedance.retrofit2.b.b_2(response.headers().name(i), response.headers().value(i)));
        }
        RawResponse raw = new RawResponse(response.request().url().toString(), response.code(), response.message(), headers, info);
        ResponseBody responseBody = response.body();
        if (!response.isSuccessful() || responseBody == null) {
            if (responseBody != null) {
                responseBody.close();
            }
            finish();
            return new w<>(raw, null);
        }
        Object body;
        if (spec.responseType == g.class) {
            body = new ResponseInput(responseBody, spec.streaming);
        } else {
            String text = responseBody.string();
            body = spec.responseType == String.class || spec.responseType == Object.class
                    ? text : converter.fromJson(text, spec.responseType);
        }
        finish();
        return new w<>(raw, (T) body);
    }

    private void finish() {
        info.completeReadResponse = System.currentTimeMillis();
        info.requestEnd = info.completeReadResponse;
    }

    @Override
    public boolean isCanceled() {
        Call current = call;
        return canceled || (current != null && current.isCanceled());
    }

    @Override
    public void cancel() {
        canceled = true;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    @Override
    public void doCollect() {
        info.requestEnd = System.currentTimeMillis();
    }

    @Override
    public Object getRequestInfo() {
        return info;
    }

    /** A response body handed over as a TypedInput: streamed when the method asks for it, else read. */
    private static final class ResponseInput implements g {
        private final String mimeType;
        private final long length;
        private final ResponseBody streamed;
        private final byte[] bytes;

        ResponseInput(ResponseBody body, boolean streaming) throws IOException {
            MediaType type = body.contentType();
            this.mimeType = type == null ? "application/octet-stream" : type.toString();
            if (streaming) {
                this.streamed = body;
                this.bytes = null;
                this.length = body.contentLength();
            } else {
                this.streamed = null;
                this.bytes = body.bytes();
                this.length = bytes.length;
            }
        }

        @Override
        public String mimeType() {
            return mimeType;
        }

        @Override
        public long length() {
            return length;
        }

        @Override
        public InputStream in() {
            return streamed != null ? streamed.byteStream() : new java.io.ByteArrayInputStream(bytes);
        }
    }
}
