/*
 * Wraps the shared NetworkContext instance in a process-wide singleton that exposes blocking and
 * callback-based HTTP calls. Blocking methods either return the response object untouched or
 * reduce it to its body text, with "" standing for any null or unsuccessful response. Async
 * methods adapt NetworkService.ResponseListener to the simpler StringCallback or JsonCallback.
 * postAsyncJson also moves JSON parsing and callback delivery onto the NETWORK thread pool. Every
 * method pairs MethodCollector.i with MethodCollector.o using one id, and each return path calls o
 * before leaving.
 */
package com.lemon.faceu.common.network;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.retrofit2.d.g;
import com.bytedance.retrofit2.d.h;
import com.bytedance.retrofit2.w;
import com.lm.components.log.Logger;
import com.lm.components.network.NetworkContext;
import com.lm.components.network.config2.NetConfig;
import com.lm.components.network.network.Cancelable;
import com.lm.components.network.network.NetworkService;
import com.lm.components.threads.ThreadPool;
import com.lm.components.threadpool.PoolType;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient {

    /**
     * Receives a parsed body. onErrorJson gets an empty object when the response was unsuccessful
     * or its body failed to parse, and the parsed error body when the transport failed with JSON
     * content.
     */
    public interface JsonCallback {
        void onErrorJson(JSONObject json);

        void onSuccessJson(JSONObject json);
    }

    /**
     * For an unsuccessful response, onError receives a new Exception with message "NetworkError"
     * and an empty body. For a transport failure, it receives the listener's own error and body
     * unchanged.
     */
    public interface StringCallback {
        void onError(Exception error, String body);

        void onSuccess(String body);
    }

    /**
     * Holder idiom: the JVM initializes this nested class only on the first getInstance call, so
     * the client is created lazily and exactly once without explicit locking.
     */
    private static class SingletonHolder {
        public static final HttpClient INSTANCE;

        static {
            MethodCollector.i(77715);
            INSTANCE = new HttpClient();
            MethodCollector.o(77715);
        }
    }

    public static HttpClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns the response as received, so the caller must check isSuccessful() itself, unlike the
     * String-returning helpers below.
     */
    public w<String> postJsonSync(String url, JSONObject postParams) {
        MethodCollector.i(77718);
        w<String> response = NetworkContext.Companion.getInstance().postJson(url, postParams, -1);
        MethodCollector.o(77718);
        return response;
    }

    /**
     * Despite its name, no HTTP method is chosen here; it forwards to NetworkContext.getString
     * with the caller's timeout, flag and headers.
     */
    public w<String> requestWithMethod(int timeoutMs, String url, boolean needCommonParams, Map<String, String> requestHeaders) {
        MethodCollector.i(77725);
        w<String> response = NetworkContext.Companion.getInstance().getString(timeoutMs, url, needCommonParams, requestHeaders);
        MethodCollector.o(77725);
        return response;
    }

    /**
     * Always passes true for the common-params flag, whereas requestJson lets the caller choose
     * it.
     */
    public w<String> postJson(String url, JSONObject postParams, Map<String, String> requestHeaders) {
        MethodCollector.i(77719);
        NetworkContext networkContext = NetworkContext.Companion.getInstance();
        w<String> response = networkContext.postJson(url, postParams, true, requestHeaders, null, -1);
        MethodCollector.o(77719);
        return response;
    }

    public w<String> requestJson(String url, JSONObject postParams, boolean needCommonParams, Map<String, String> requestHeaders) {
        MethodCollector.i(77728);
        w<String> response = NetworkContext.Companion.getInstance().postJson(url, postParams, needCommonParams, requestHeaders, null, -1);
        MethodCollector.o(77728);
        return response;
    }

    /**
     * queryMap and fieldMap are forwarded as separate maps, and the cancelables array and timeout
     * are passed through unchanged.
     */
    public w<String> requestForm(boolean needCommonParams, String url, Map<String, String> queryMap, Map<String, String> fieldMap, Map<String, String> requestHeaders, Cancelable[] cancelables, int timeoutMs) {
        MethodCollector.i(77730);
        w<String> response = NetworkContext.Companion.getInstance().postForm(needCommonParams, url, queryMap, fieldMap, requestHeaders, cancelables, timeoutMs);
        MethodCollector.o(77730);
        return response;
    }

    /**
     * Same call as getString, but it hands back the raw response instead of collapsing failure to
     * "".
     */
    public w<String> getResponse(String url, boolean needCommonParams, Map<String, String> requestHeaders) {
        MethodCollector.i(77724);
        w<String> response = NetworkContext.Companion.getInstance().get(url, needCommonParams, requestHeaders, -1);
        MethodCollector.o(77724);
        return response;
    }

    public String getString(String url, boolean needCommonParams, Map<String, String> requestHeaders) {
        MethodCollector.i(77723);
        w<String> response = NetworkContext.Companion.getInstance().get(url, needCommonParams, requestHeaders, -1);
        // A null or unsuccessful response yields "", so a caller cannot tell an empty successful
        // body from a failure.
        String body = (response == null || !response.isSuccessful()) ? "" : response.akK();
        MethodCollector.o(77723);
        return body;
    }

    /**
     * Fixes the common-params flag to true and otherwise behaves exactly like getString.
     */
    public String getStringWithParams(String url, Map<String, String> requestHeaders) {
        MethodCollector.i(77722);
        String body = getString(url, true, requestHeaders);
        MethodCollector.o(77722);
        return body;
    }

    public String getSimpleString(String url) {
        MethodCollector.i(77721);
        // Passes a fresh empty header map rather than null, so the downstream get always receives
        // a map.
        String body = getString(url, true, new HashMap());
        MethodCollector.o(77721);
        return body;
    }

    /**
     * Despite the name, this posts fieldMap as a form through postFormSync; it collapses failure
     * to "" like getString.
     */
    public String getStringSync(String url, Map<String, String> fieldMap) {
        MethodCollector.i(77729);
        w<String> response = NetworkContext.Companion.getInstance().postFormSync(url, fieldMap, -1);
        String body = (response == null || !response.isSuccessful()) ? "" : response.akK();
        MethodCollector.o(77729);
        return body;
    }

    /**
     * Any IOException from postMultipart propagates to the caller; nothing is caught here.
     */
    public w<String> uploadFiles(boolean needCommonParams, String url, Map<String, String> queryMap, Map<String, h> partMap, Map<String, String> requestHeaders, Cancelable[] cancelables, int timeoutMs) throws IOException {
        MethodCollector.i(77733);
        w<String> response = NetworkContext.Companion.getInstance().postMultipart(needCommonParams, url, queryMap, partMap, requestHeaders, cancelables, timeoutMs);
        MethodCollector.o(77733);
        return response;
    }

    public String postBytes(String url, byte[] data, Map<String, String> requestHeaders) {
        MethodCollector.i(77731);
        // Always requests common params, then returns "" on failure, as postBytesRaw does.
        String body = postBytesRaw(url, data, true, requestHeaders);
        MethodCollector.o(77731);
        return body;
    }

    public String postBytesRaw(String url, byte[] data, boolean needCommonParams, Map<String, String> requestHeaders) {
        MethodCollector.i(77732);
        // A null payload is replaced by a one-element array holding a single zero byte, so
        // postBytes always receives a non-null body of at least one byte.
        if (data == null) {
            data = new byte[1];
        }
        // An empty query map is always sent; only the headers and the common-params flag vary per
        // call.
        w<String> response = NetworkContext.Companion.getInstance().postBytes(needCommonParams, url, new HashMap(), data, requestHeaders, null, -1);
        String body = (response == null || !response.isSuccessful()) ? "" : response.akK();
        MethodCollector.o(77732);
        return body;
    }

    public w<g> downloadResponse(String url, Map<String, String> requestHeaders) {
        MethodCollector.i(77734);
        w<g> response = NetworkContext.Companion.getInstance().downloadResponse(url, requestHeaders);
        MethodCollector.o(77734);
        return response;
    }

    /**
     * Returns the stream as obtained from downloadStream; this method neither reads nor closes it.
     */
    public InputStream openStream(String url, Map<String, String> requestHeaders) {
        MethodCollector.i(77735);
        InputStream stream = NetworkContext.Companion.getInstance().downloadStream(url, requestHeaders);
        MethodCollector.o(77735);
        return stream;
    }

    /**
     * The body is empty, so the JSON callbacks that pass parse errors here produce no output from
     * it.
     */
    public static void logException(Throwable throwable) {
    }

    public NetConfig getNetConfig() {
        MethodCollector.i(77716);
        NetConfig netConfig = NetworkContext.Companion.getInstance().getNetConfig();
        MethodCollector.o(77716);
        return netConfig;
    }

    /**
     * Posts JSON asynchronously and maps both listener outcomes onto stringCallback. Neither
     * outcome is switched to another thread here, so the callback runs on whatever thread
     * NetworkContext delivers on.
     */
    public void postAsync(String url, JSONObject postParams, final StringCallback stringCallback) {
        MethodCollector.i(77726);
        NetworkContext.Companion.getInstance().postJsonAsync(url, postParams, new NetworkService.ResponseListener<String>() {
            @Override // com.lm.components.network.network.NetworkService.ResponseListener
            public void onResponse(w<String> retrofitResponse) {
                MethodCollector.i(77711);
                // retrofitResponse is dereferenced without a null check, so the listener must
                // always supply one.
                if (!retrofitResponse.isSuccessful()) {
                    stringCallback.onError(new Exception("NetworkError"), "");
                    MethodCollector.o(77711);
                    return;
                }
                stringCallback.onSuccess(retrofitResponse.akK());
                MethodCollector.o(77711);
            }

            @Override // com.lm.components.network.network.NetworkService.ResponseListener
            public void onFailure(Exception error, String body) {
                MethodCollector.i(77712);
                stringCallback.onError(error, body);
                MethodCollector.o(77712);
            }
        }, -1);
        MethodCollector.o(77726);
    }

    /**
     * Despite the name, this sends fieldMap through postFormAsync. The result mapping is identical
     * to postAsync.
     */
    public void getAsyncWithParams(String url, Map<String, String> fieldMap, final StringCallback stringCallback) {
        MethodCollector.i(77727);
        NetworkContext.Companion.getInstance().postFormAsync(url, fieldMap, new NetworkService.ResponseListener<String>() {
            @Override // com.lm.components.network.network.NetworkService.ResponseListener
            public void onResponse(w<String> retrofitResponse) {
                MethodCollector.i(77713);
                if (!retrofitResponse.isSuccessful()) {
                    stringCallback.onError(new Exception("NetworkError"), "");
                    MethodCollector.o(77713);
                    return;
                }
                stringCallback.onSuccess(retrofitResponse.akK());
                MethodCollector.o(77713);
            }

            @Override // com.lm.components.network.network.NetworkService.ResponseListener
            public void onFailure(Exception error, String body) {
                MethodCollector.i(77714);
                stringCallback.onError(error, body);
                MethodCollector.o(77714);
            }
        }, -1);
        MethodCollector.o(77727);
    }

    /**
     * Same success and error mapping as postAsync, applied to a plain asynchronous GET.
     */
    public void getAsync(String url, final StringCallback stringCallback) {
        MethodCollector.i(77720);
        NetworkContext.Companion.getInstance().getAsync(url, new NetworkService.ResponseListener<String>() {
            @Override // com.lm.components.network.network.NetworkService.ResponseListener
            public void onResponse(w<String> retrofitResponse) {
                MethodCollector.i(77709);
                if (!retrofitResponse.isSuccessful()) {
                    stringCallback.onError(new Exception("NetworkError"), "");
                    MethodCollector.o(77709);
                    return;
                }
                stringCallback.onSuccess(retrofitResponse.akK());
                MethodCollector.o(77709);
            }

            @Override // com.lm.components.network.network.NetworkService.ResponseListener
            public void onFailure(Exception error, String body) {
                MethodCollector.i(77710);
                stringCallback.onError(error, body);
                MethodCollector.o(77710);
            }
        }, -1);
        MethodCollector.o(77720);
    }

    /**
     * The three outcomes arrive on different threads. An unsuccessful response calls onErrorJson
     * with an empty object directly on the listener's thread. A successful response and a
     * transport failure are each posted to the NETWORK pool, where the body is parsed before the
     * callback runs. Callers must therefore tolerate either thread.
     */
    public void postAsyncJson(final String url, JSONObject postParams, final JsonCallback jsonCallback) {
        MethodCollector.i(77717);
        NetworkContext.Companion.getInstance().postJsonAsync(url, postParams, new NetworkService.ResponseListener<String>() {
            @Override // com.lm.components.network.network.NetworkService.ResponseListener
            public void onResponse(w<String> retrofitResponse) {
                MethodCollector.i(77707);
                if (!retrofitResponse.isSuccessful()) {
                    jsonCallback.onErrorJson(new JSONObject());
                    MethodCollector.o(77707);
                    return;
                }
                // The body is read here, on the listener thread, and captured as final so the
                // pooled runnable can use it.
                final String body = retrofitResponse.akK();
                ThreadPool.postWithPriority(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        MethodCollector.i(77705);
                        // Starting from an empty object means the catch block always has a
                        // non-null object to pass to onErrorJson.
                        JSONObject json = new JSONObject();
                        try {
                            // A null or empty body becomes {}. A body such as "abc" throws
                            // JSONException, so onErrorJson receives the empty object from the
                            // line above.
                            json = TextUtils.isEmpty(body) ? new JSONObject() : new JSONObject(body);
                            // currentThreadTimeMillis counts CPU time of this thread, not wall
                            // time. The span covers only the onSuccessJson call, since parsing
                            // finished on the line above.
                            long callbackStartTime = SystemClock.currentThreadTimeMillis();
                            jsonCallback.onSuccessJson(json);
                            Logger.d("yxcore-core-i", "parseCostTime = %d", Long.valueOf(SystemClock.currentThreadTimeMillis() - callbackStartTime));
                        } catch (JSONException e) {
                            HttpClient.logException(e);
                            jsonCallback.onErrorJson(json);
                        }
                        MethodCollector.o(77705);
                    }
                }, "do-request-on-ttnet-success", PoolType.NETWORK);
                MethodCollector.o(77707);
            }

            @Override // com.lm.components.network.network.NetworkService.ResponseListener
            public void onFailure(final Exception error, final String body) {
                MethodCollector.i(77708);
                ThreadPool.postWithPriority(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        MethodCollector.i(77706);
                        Logger.d("yxcore-core-i", "onFailure  scene.getReqUrl() = %s, thread name  = %s", url, Thread.currentThread().getName());
                        // error.getMessage() is called directly, so the listener must never pass a
                        // null error.
                        Logger.e("yxcore-core-i", "request failure :%s", error.getMessage());
                        JSONObject json = new JSONObject();
                        try {
                            // On transport failure the error body is still parsed, so
                            // server-supplied JSON reaches onErrorJson. An empty body becomes {},
                            // and an unparsable one still leads to onErrorJson with {}.
                            json = TextUtils.isEmpty(body) ? new JSONObject() : new JSONObject(body);
                            long callbackStartTime = SystemClock.currentThreadTimeMillis();
                            jsonCallback.onErrorJson(json);
                            Logger.d("yxcore-core-i", "parseCostTime = %d", Long.valueOf(SystemClock.currentThreadTimeMillis() - callbackStartTime));
                        } catch (JSONException e) {
                            HttpClient.logException(error);
                            jsonCallback.onErrorJson(json);
                        }
                        MethodCollector.o(77706);
                    }
                }, "do-request-on-ttnet-failure", PoolType.NETWORK);
                MethodCollector.o(77708);
            }
        }, -1);
        MethodCollector.o(77717);
    }
}
