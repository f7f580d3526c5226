/*
 * Turns an OkHttp callback into a scene outcome: success only for HTTP 200 with a JSON body whose
 * int "ret" is 0, failure otherwise. The outcome goes to listener, posted to looper's thread when
 * a looper is given or run inline when it is null. After that, sceneCallback.onSceneFinished is
 * always called on the current thread. listener and sceneCallback are not set by the constructor,
 * so they must be assigned before the call completes; sceneCallback is called without a null
 * check.
 */
package com.lemon.faceu.common.network;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.log.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpScene implements Callback {
    /**
     * Holds the parsed body once "ret" was read. It is handed to both onSceneSuccess and
     * onSceneFailure, so a failure with, for example, {"ret":3,"errmsg":"x"} still carries the
     * server JSON.
     */
    JSONObject responseJson;
    SceneListener listener;
    protected SceneCallbacks.OnSceneFinished sceneCallback;
    /**
     * Assigned on the callback thread just before onSceneFailure. It stays null for status and
     * parse failures, because those paths pass a null exception.
     */
    public IOException exception;
    private Map<String, Object> extras;
    protected String reqUrl;
    JSONObject params = null;
    Looper looper = null;

    public String getReqUrl() {
        return this.reqUrl;
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) throws IOException {
        MethodCollector.i(77697);
        if (response == null) {
            Logger.e("HttpScene", "no response");
            onFailure(call, null);
            MethodCollector.o(77697);
        } else if (response.code() != 200) {
            Logger.e("HttpScene", "http status: %d", Integer.valueOf(response.code()));
            response.close();
            onFailure(call, null);
            MethodCollector.o(77697);
        } else {
            boolean success = false;
            try {
                JSONObject json = new JSONObject(response.body().string());
                // getInt throws JSONException when "ret" is missing or not numeric. That path
                // skips the assignment below, leaves success false and ends in onFailure.
                int ret = json.getInt("ret");
                String errMsg = json.optString("errmsg");
                Logger.i("HttpScene", "reqUrl: %s, ret: %d, errMsg: %s", this.reqUrl, Integer.valueOf(ret), errMsg);
                this.responseJson = json;
                if (ret == 0) {
                    success = true;
                }
            } catch (JSONException e) {
                Logger.e("HttpScene", "JSONException while get response, %s", e.getMessage());
            } catch (IOException e) {
                Logger.e("HttpScene", "IOException while get response, %s", e.getMessage());
            }
            // The response is closed whether or not parsing succeeded, before the outcome is
            // delivered.
            response.close();
            if (success) {
                onSuccess();
            } else {
                onFailure(call, null);
            }
            MethodCollector.o(77697);
        }
    }

    void onSuccess() {
        MethodCollector.i(77698);
        if (this.listener != null) {
            runOnCallbackThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    MethodCollector.i(77694);
                    HttpScene.this.listener.onSceneSuccess(HttpScene.this, HttpScene.this.responseJson);
                    MethodCollector.o(77694);
                }
            });
        }
        // onSceneFinished runs immediately on this thread. With a looper, it can therefore run
        // before the listener's posted runnable.
        this.sceneCallback.onSceneFinished(this, this.listener);
        MethodCollector.o(77698);
    }

    public HttpScene(String reqUrl, JSONObject params, Looper looper) {
        MethodCollector.i(77695);
        this.extras = new HashMap();
        this.reqUrl = reqUrl;
        this.params = params;
        this.looper = looper;
        MethodCollector.o(77695);
    }

    public JSONObject getParams() {
        return this.params;
    }

    @Override // okhttp3.Callback
    public void onFailure(Call call, final IOException e) {
        MethodCollector.i(77696);
        if (this.listener != null) {
            runOnCallbackThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    MethodCollector.i(77693);
                    HttpScene.this.exception = e;
                    HttpScene.this.listener.onSceneFailure(HttpScene.this, HttpScene.this.responseJson);
                    MethodCollector.o(77693);
                }
            });
        }
        this.sceneCallback.onSceneFinished(this, this.listener);
        MethodCollector.o(77696);
    }

    void runOnCallbackThread(Runnable runnable) {
        MethodCollector.i(77699);
        if (this.looper != null) {
            // A new Handler is created for each post. The runnable runs later on the looper's
            // thread, not before this method returns.
            new Handler(this.looper).post(runnable);
        } else {
            runnable.run();
        }
        MethodCollector.o(77699);
    }
}
