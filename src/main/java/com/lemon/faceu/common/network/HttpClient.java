package com.lemon.faceu.common.network;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.retrofit2.d.g;
import com.bytedance.retrofit2.d.h;
import com.bytedance.retrofit2.w;
import com.lm.components.log.Logger2;
import com.lm.components.network.NetworkContext;
import com.lm.components.network.config2.UrlConfig2;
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

/**
 * Singleton that forwards every call to NetworkContext.Companion.getInstance(). The
 * String-returning getters turn a null or unsuccessful result into an empty string.
 */
public class HttpClient {

    /**
     * onSuccessJson gets the parsed body. onErrorJson gets the parsed error body or an empty
     * object, never null.
     */
    public interface JsonCallback {
        void onErrorJson(JSONObject jSONObject);

        void onSuccessJson(JSONObject jSONObject);
    }

    /**
     * onError gets a generic "NetworkError" exception and an empty string when the server answers
     * unsuccessfully.
     */
    public interface StringCallback {
        void onError(Exception exc, String str);

        void onSuccess(String str);
    }

    /**
     * The holder class defers creating the instance until the first getInstance call.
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

    public w<String> postJsonSync(String str, JSONObject jSONObject) {
        MethodCollector.i(77718);
        w<String> postJson = NetworkContext.Companion.getInstance().postJson(str, jSONObject, -1);
        MethodCollector.o(77718);
        return postJson;
    }

    public w<String> requestWithMethod(int i, String str, boolean z, Map<String, String> map) {
        MethodCollector.i(77725);
        w<String> retrofitResponse = NetworkContext.Companion.getInstance().getString(i, str, z, map);
        MethodCollector.o(77725);
        return retrofitResponse;
    }

    public w<String> postJson(String str, JSONObject jSONObject, Map<String, String> map) {
        MethodCollector.i(77719);
        NetworkContext networkContext = NetworkContext.Companion.getInstance();
        w<String> postJsonWithParts = networkContext.postJson(str, jSONObject, true, map, null, -1);
        MethodCollector.o(77719);
        return postJsonWithParts;
    }

    public w<String> requestJson(String str, JSONObject jSONObject, boolean z, Map<String, String> map) {
        MethodCollector.i(77728);
        w<String> postJsonWithParts = NetworkContext.Companion.getInstance().postJson(str, jSONObject, z, map, null, -1);
        MethodCollector.o(77728);
        return postJsonWithParts;
    }

    public w<String> requestForm(boolean z, String str, Map<String, String> map, Map<String, String> map2, Map<String, String> map3, Cancelable[] cancelableArr, int i) {
        MethodCollector.i(77730);
        w<String> withQueryAndFields = NetworkContext.Companion.getInstance().getWithQueryAndFields(z, str, map, map2, map3, cancelableArr, i);
        MethodCollector.o(77730);
        return withQueryAndFields;
    }

    public w<String> getResponse(String str, boolean z, Map<String, String> map) {
        MethodCollector.i(77724);
        w<String> retrofitResponse = NetworkContext.Companion.getInstance().get(str, z, map, -1);
        MethodCollector.o(77724);
        return retrofitResponse;
    }

    public String getString(String str, boolean z, Map<String, String> map) {
        MethodCollector.i(77723);
        w<String> retrofitResponse = NetworkContext.Companion.getInstance().get(str, z, map, -1);
        // An empty result can mean a null response, an unsuccessful call or an empty body; callers
        // cannot tell these apart.
        String body = (retrofitResponse == null || !retrofitResponse.isSuccessful()) ? "" : retrofitResponse.akK();
        MethodCollector.o(77723);
        return body;
    }

    public String getStringWithParams(String str, Map<String, String> map) {
        MethodCollector.i(77722);
        // Same as getString with the boolean set to true.
        String string = getString(str, true, map);
        MethodCollector.o(77722);
        return string;
    }

    public String getSimpleString(String str) {
        MethodCollector.i(77721);
        // A fresh empty map is passed rather than null.
        String string = getString(str, true, new HashMap());
        MethodCollector.o(77721);
        return string;
    }

    public String getStringSync(String str, Map<String, String> map) {
        MethodCollector.i(77729);
        w<String> withFields = NetworkContext.Companion.getInstance().postFormSync(str, map, -1);
        // Same empty-string rule as getString.
        String body = (withFields == null || !withFields.isSuccessful()) ? "" : withFields.akK();
        MethodCollector.o(77729);
        return body;
    }

    public w<String> uploadFiles(boolean z, String str, Map<String, String> map, Map<String, h> map2, Map<String, String> map3, Cancelable[] cancelableArr, int i) throws IOException {
        MethodCollector.i(77733);
        w<String> postMultipart = NetworkContext.Companion.getInstance().postMultipart(z, str, map, map2, map3, cancelableArr, i);
        MethodCollector.o(77733);
        return postMultipart;
    }

    public String postBytes(String str, byte[] bArr, Map<String, String> map) {
        MethodCollector.i(77731);
        // Passes true for the boolean of postBytesRaw.
        String postBytesRaw = postBytesRaw(str, bArr, true, map);
        MethodCollector.o(77731);
        return postBytesRaw;
    }

    public String postBytesRaw(String str, byte[] bArr, boolean z, Map<String, String> map) {
        MethodCollector.i(77732);
        // A null body is replaced by a one-byte array, so postBytes always receives an array.
        if (bArr == null) {
            bArr = new byte[1];
        }
        // A fresh empty map fills the third argument on every call.
        w<String> postBytes = NetworkContext.Companion.getInstance().postBytes(z, str, new HashMap(), bArr, map, null, -1);
        String body = (postBytes == null || !postBytes.isSuccessful()) ? "" : postBytes.akK();
        MethodCollector.o(77732);
        return body;
    }

    public w<g> downloadResponse(String str, Map<String, String> map) {
        MethodCollector.i(77734);
        w<g> responseWithHeaders = NetworkContext.Companion.getInstance().downloadResponse(str, map);
        MethodCollector.o(77734);
        return responseWithHeaders;
    }

    public InputStream openStream(String str, Map<String, String> map) {
        MethodCollector.i(77735);
        InputStream stream = NetworkContext.Companion.getInstance().downloadStream(str, map);
        MethodCollector.o(77735);
        return stream;
    }

    public static void logException(Throwable th) {
    }

    public UrlConfig2 getNetConfig() {
        MethodCollector.i(77716);
        UrlConfig2 netConfig = NetworkContext.Companion.getInstance().getCacheStore();
        MethodCollector.o(77716);
        return netConfig;
    }

    public void postAsync(String str, JSONObject jSONObject, final StringCallback stringCallback) {
        MethodCollector.i(77726);
        NetworkContext.Companion.getInstance().postJsonAsync(str, jSONObject, new NetworkService.ResponseListener<String>() {
            @Override // com.lm.components.network.network.NetworkService.ResponseListener
            public void onResponse(w<String> retrofitResponse) {
                MethodCollector.i(77711);
                // An unsuccessful response becomes onError on the thread that delivers it; neither
                // outcome is reposted to another thread.
                if (!retrofitResponse.isSuccessful()) {
                    stringCallback.onError(new Exception("NetworkError"), "");
                    MethodCollector.o(77711);
                    return;
                }
                stringCallback.onSuccess(retrofitResponse.akK());
                MethodCollector.o(77711);
            }

            @Override // com.lm.components.network.network.NetworkService.ResponseListener
            public void onFailure(Exception exc, String str2) {
                MethodCollector.i(77712);
                stringCallback.onError(exc, str2);
                MethodCollector.o(77712);
            }
        }, -1);
        MethodCollector.o(77726);
    }

    public void getAsyncWithParams(String str, Map<String, String> map, final StringCallback stringCallback) {
        MethodCollector.i(77727);
        NetworkContext.Companion.getInstance().postFormAsync(str, map, new NetworkService.ResponseListener<String>() {
            @Override // com.lm.components.network.network.NetworkService.ResponseListener
            public void onResponse(w<String> retrofitResponse) {
                MethodCollector.i(77713);
                // Same success and error handling as postAsync; the map is sent through
                // postFormAsync.
                if (!retrofitResponse.isSuccessful()) {
                    stringCallback.onError(new Exception("NetworkError"), "");
                    MethodCollector.o(77713);
                    return;
                }
                stringCallback.onSuccess(retrofitResponse.akK());
                MethodCollector.o(77713);
            }

            @Override // com.lm.components.network.network.NetworkService.ResponseListener
            public void onFailure(Exception exc, String str2) {
                MethodCollector.i(77714);
                stringCallback.onError(exc, str2);
                MethodCollector.o(77714);
            }
        }, -1);
        MethodCollector.o(77727);
    }

    public void getAsync(String str, final StringCallback stringCallback) {
        MethodCollector.i(77720);
        NetworkContext.Companion.getInstance().getAsync(str, new NetworkService.ResponseListener<String>() {
            @Override // com.lm.components.network.network.NetworkService.ResponseListener
            public void onResponse(w<String> retrofitResponse) {
                MethodCollector.i(77709);
                // Same success and error handling as postAsync.
                if (!retrofitResponse.isSuccessful()) {
                    stringCallback.onError(new Exception("NetworkError"), "");
                    MethodCollector.o(77709);
                    return;
                }
                stringCallback.onSuccess(retrofitResponse.akK());
                MethodCollector.o(77709);
            }

            @Override // com.lm.components.network.network.NetworkService.ResponseListener
            public void onFailure(Exception exc, String str2) {
                MethodCollector.i(77710);
                stringCallback.onError(exc, str2);
                MethodCollector.o(77710);
            }
        }, -1);
        MethodCollector.o(77720);
    }

    /**
     * Unlike the StringCallback methods, successful responses and failures are handed to the
     * NETWORK pool before the callback runs.
     */
    public void postAsyncJson(final String str, JSONObject jSONObject, final JsonCallback jsonCallback) {
        MethodCollector.i(77717);
        NetworkContext.Companion.getInstance().postJsonAsync(str, jSONObject, new NetworkService.ResponseListener<String>() {
            @Override // com.lm.components.network.network.NetworkService.ResponseListener
            public void onResponse(w<String> retrofitResponse) {
                MethodCollector.i(77707);
                if (!retrofitResponse.isSuccessful()) {
                    // An unsuccessful response reports an empty object on the delivering thread,
                    // without the pool hop.
                    jsonCallback.onErrorJson(new JSONObject());
                    MethodCollector.o(77707);
                    return;
                }
                final String str2 = retrofitResponse.akK();
                ThreadPool.postWithPriority(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        MethodCollector.i(77705);
                        JSONObject jSONObject2 = new JSONObject();
                        try {
                            // An empty body becomes an empty object rather than a parse error.
                            jSONObject2 = TextUtils.isEmpty(str2) ? new JSONObject() : new JSONObject(str2);
                            // Times the thread CPU spent in onSuccessJson only, after parsing has
                            // finished.
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            jsonCallback.onSuccessJson(jSONObject2);
                            Logger2.d("yxcore-core-i", "parseCostTime = %d", Long.valueOf(SystemClock.currentThreadTimeMillis() - currentThreadTimeMillis));
                        } catch (JSONException e) {
                            HttpClient.logException(e);
                            jsonCallback.onErrorJson(jSONObject2);
                        }
                        MethodCollector.o(77705);
                    }
                }, "do-request-on-ttnet-success", PoolType.NETWORK);
                MethodCollector.o(77707);
            }

            @Override // com.lm.components.network.network.NetworkService.ResponseListener
            public void onFailure(final Exception exc, final String str2) {
                MethodCollector.i(77708);
                ThreadPool.postWithPriority(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        MethodCollector.i(77706);
                        Logger2.d("yxcore-core-i", "onFailure  scene.getReqUrl() = %s, thread name  = %s", str, Thread.currentThread().getName());
                        Logger2.e("yxcore-core-i", "request failure :%s", exc.getMessage());
                        JSONObject jSONObject2 = new JSONObject();
                        try {
                            // A non-empty error body is parsed and passed on; text that is not
                            // JSON yields an empty object.
                            jSONObject2 = TextUtils.isEmpty(str2) ? new JSONObject() : new JSONObject(str2);
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            jsonCallback.onErrorJson(jSONObject2);
                            Logger2.d("yxcore-core-i", "parseCostTime = %d", Long.valueOf(SystemClock.currentThreadTimeMillis() - currentThreadTimeMillis));
                        } catch (JSONException e) {
                            HttpClient.logException(exc);
                            jsonCallback.onErrorJson(jSONObject2);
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
