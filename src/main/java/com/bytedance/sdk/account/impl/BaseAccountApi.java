package com.bytedance.sdk.account.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.account.api.call.AbsApiCall;
import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.execute.ApiRequest;
import com.bytedance.sdk.account.execute.ApiResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base of every account API request: posts the request's parameters to its URL, hands the
 * answer's JSON to {@link #parseSuccessData} when its "message" is "success" and to
 * {@link #parseErrorData} otherwise (error_code and description of its "data" become the error),
 * builds the response with {@link #createResponse}, reports it with {@link #sendEvent} and gives
 * it to the callback on the main thread. A path without a host goes to the account host, the
 * setting "account.host" (this machine unless set); when nothing answers there the call fails with
 * error -1.
 */
public abstract class BaseAccountApi<T extends BaseApiResponse> {
    public static final String HOST_SETTING = "account.host";

    protected final Context context;
    protected final ApiRequest apiRequest;
    private final WeakReference<? extends AbsApiCall<T>> callback;

    protected BaseAccountApi(Context context, ApiRequest apiRequest,
                             WeakReference<? extends AbsApiCall<T>> callback) {
        this.context = context;
        this.apiRequest = apiRequest;
        this.callback = callback;
    }

    protected abstract T createResponse(boolean success, ApiResponse response);

    protected abstract void parseErrorData(JSONObject data, JSONObject json);

    protected abstract void parseSuccessData(JSONObject json, JSONObject data) throws Exception;

    public abstract void sendEvent(T response);

    /** Runs the request on a worker thread; the callback hears of it on the main thread. */
    public void start() {
        new Thread(() -> {
            T response = execute();
            new Handler(Looper.getMainLooper()).post(() -> {
                AbsApiCall<T> call = callback == null ? null : callback.get();
                if (call != null) {
                    call.dispatchOnResponse(response);
                }
            });
        }, "account-api").start();
    }

    /** Runs the request on this thread and returns its response. */
    public T execute() {
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.request = apiRequest;
        apiResponse.cacheConfig = apiRequest == null ? new ApiRequest.CacheConfig() : apiRequest.cacheConfig;
        try {
            JSONObject json = new JSONObject(post(apiRequest));
            JSONObject data = json.optJSONObject("data");
            apiResponse.resultJson = json;
            if ("success".equals(json.optString("message"))) {
                parseSuccessData(json, data);
                apiResponse.success = true;
            } else {
                apiResponse.errorCode = data == null ? -1 : data.optInt("error_code", -1);
                apiResponse.errorMessage = data == null ? null : data.optString("description", null);
                apiResponse.errorExtra = data == null ? null : data.toString();
                parseErrorData(data, json);
            }
        } catch (Exception e) {
            apiResponse.success = false;
            apiResponse.errorCode = -1;
            apiResponse.errorMessage = e.toString();
        }
        T response = createResponse(apiResponse.success, apiResponse);
        sendEvent(response);
        return response;
    }

    private static String post(ApiRequest request) throws Exception {
        if (request == null || TextUtils.isEmpty(request.url)) {
            throw new IllegalStateException("no request url");
        }
        String url = request.url;
        if (url.startsWith("/")) {
            url = System.getProperty(HOST_SETTING, "http://localhost:8790") + url;
        }
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : request.parameters.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
                return buf.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}
