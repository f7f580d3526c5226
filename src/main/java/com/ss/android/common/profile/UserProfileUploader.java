/*
 * Sends a JSON payload with an API key header to a URL when run, then reports the outcome to a
 * callback. Results are posted to the main thread through one Handler shared by all instances. The
 * constructor registers the new uploader with its retry callback through setRunnable, so the
 * callback holds a reference to this task. Failures carry code 0 when k.Z(context) returns false
 * before the request, and code 1 when anything is thrown.
 */
package com.ss.android.common.profile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.common.utility.j;
import com.bytedance.common.utility.k;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.common.applog.UserProfileHelper;

import java.util.HashMap;
import java.util.Map;

public class UserProfileUploader implements Runnable {

    /**
     * Created once in the static initializer on the main looper, so onSuccess and onFail run on
     * the main thread whichever thread calls run.
     */
    private static final Handler mHandler;
    public final UserProfileHelper.UserProfileCallback callback;
    private String apiKey;
    private Context context;
    private String payload;
    private String url;

    static {
        MethodCollector.i(14500);
        mHandler = new Handler(Looper.getMainLooper());
        MethodCollector.o(14500);
    }

    /**
     * The callback must be non-null, because setRunnable is called on it before the constructor
     * returns.
     */
    public UserProfileUploader(String url, String apiKey, String payload, UserProfileHelper.UserProfileRetryCallback callback, Context context) {
        MethodCollector.i(14496);
        this.url = url;
        this.apiKey = apiKey;
        this.payload = payload;
        this.callback = callback;
        this.context = context;
        callback.setRunnable(this);
        MethodCollector.o(14496);
    }

    private void notifySuccess() {
        MethodCollector.i(14499);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(14495);
                UserProfileUploader.this.callback.onSuccess();
                MethodCollector.o(14495);
            }
        });
        MethodCollector.o(14499);
    }

    private void notifyFailure(final int errorCode) {
        MethodCollector.i(14498);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(14494);
                if (UserProfileUploader.this.callback != null) {
                    UserProfileUploader.this.callback.onFail(errorCode);
                }
                MethodCollector.o(14494);
            }
        });
        MethodCollector.o(14498);
    }

    @Override
    public void run() {
        MethodCollector.i(14497);
        try {
            // When this check fails, no request is attempted.
            if (!k.Z(this.context)) {
                notifyFailure(0);
                MethodCollector.o(14497);
                return;
            }
            Map<String, String> headers = new HashMap();
            headers.put("Content-Type", "application/json");
            headers.put("X-APIKEY", this.apiKey);
            j.a_2 httpOptions = new j.a_2();
            httpOptions.aqx = true;
            // The payload is encoded with the platform default charset. A null payload throws here
            // and is reported as failure code 1.
            j.Ci().a(this.url, this.payload.getBytes(), headers, httpOptions);
            // Success is reported whenever the call returns without throwing; its result is not
            // inspected.
            notifySuccess();
        } catch (Throwable e) {
            notifyFailure(1);
        }
        MethodCollector.o(14497);
    }
}
