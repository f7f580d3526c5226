/*
 * Decides whether a web page may use the JS bridge by looking up a per-host permission config,
 * with allowed call, info and event lists, fetched from a remote endpoint. handleConfigRequest
 * answers at once for bad parameters, trusted URLs, non-HTTP URLs or a fresh cached entry.
 * Otherwise it marks the result disabled, and requestConfig posts fetchRemoteConfig, which parses
 * the response, stores it in the shared LRU cache and hands it to WebViewConfigCallback to respond
 * to the page. All cache reads and writes lock on the class, and entries are keyed by the host
 * from UrlHelper.getHost both when stored and when looked up.
 */
package com.ss.android.adlpwebview.util;

import android.text.TextUtils;
import android.util.LruCache;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.ss.android.ad.util.NetworkUtils;
import com.ss.android.adlpwebview.jsb.frontend.JsbResult;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adwebview.base.JsEventMessage;
import com.ss.android.adwebview.base.util.JsonUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class JsbConfigHelper {
    private static final LruCache<String, ConfigData> configCache; // 10 分钟更新一次
    static {
        // Holds at most 16 hosts; adding a 17th drops the least recently used one.
        configCache = new LruCache<>(16);
    }

    /**
     * Returns the entry for the URL's host whatever its age, or null for an empty host or a miss;
     * unlike getValidCachedConfig it applies no freshness check.
     */
    public static ConfigData getCachedConfig(String url) {
        synchronized (JsbConfigHelper.class) {
            final String domain = UrlHelper.getHost(url);
            if (!TextUtils.isEmpty(domain)) {
                return configCache.get(domain);
            }
            return null;
        }
    }

    @Nullable
    private static ConfigData getValidCachedConfig(String url) {
        synchronized (JsbConfigHelper.class) {
            final String domain = UrlHelper.getHost(url);
            if (!TextUtils.isEmpty(domain)) {
                ConfigData exist = configCache.get(domain);
                long now = System.currentTimeMillis();
                // An entry is fresh for 10 minutes, or for 20 minutes while the network is
                // unavailable. Example: fetched 15 minutes ago, it is returned offline but null
                // online; at 25 minutes it is null either way.
                if (exist != null && (now - exist.mFetchTime < 10 * 60 * 1000L
                        || (
                        now - exist.mFetchTime < 20 * 60 * 1000L
                                && !NetworkUtils.isNetworkAvailable(AdWebViewBaseGlobalInfo.getContext())))
                ) {
                    return exist;
                }
            }
            return null;
        }
    }

    private static void cacheConfig(ConfigData data) {
        synchronized (JsbConfigHelper.class) {
            if (data != null) {
                // Keyed by data.domain, which fetchRemoteConfig sets to the same host string that
                // lookups derive from the URL.
                configCache.put(data.domain, data);
            }
        }
    }

    /**
     * Returns without calling cb when the host or clientId is empty or a fresh entry already
     * exists, so cb runs only after a fetch that was actually posted.
     */
    private static void requestConfig(String url, String clientId, @Nullable ConfigCallback cb) {
        final String host = UrlHelper.getHost(url);
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(clientId)) {
            return;
        }

        ConfigData data = getValidCachedConfig(url);
        if (data != null) {
            return;
        }

        // The network fetch is handed to the app info's post rather than run inline here.
        AdWebViewBaseGlobalInfo.getAppInfo().post(
            () -> fetchRemoteConfig(clientId, host, cb)
        );
    }

    /**
     * 主动拉取 Jsb 配置
     * @param params 参数
     * @param webView webview
     * @param callback 拉取结果回调
     * @return 拉取结果
     */
    public static boolean handleConfigRequest(JSONObject params, WebView webView, JsbResult callback) {
        // Accepts the id under either "client_id" or "clientID"; "client_id" wins when both are
        // present.
        String clientId = null;
        if (params != null) {
            if (params.has("client_id")) {
                clientId = params.optString("client_id");
            } else {
                clientId = params.optString("clientID");
            }
        }
        // A missing or empty id answers at once with status -3 and JSB_PARAM_ERROR.
        if (TextUtils.isEmpty(clientId)) {
            callback.setStatusCode(-3);
            callback.setResultKey("JSB_PARAM_ERROR");
            return true;
        }

        String url = webView != null ? webView.getUrl() : null;

        // Trusted URLs get status 1 without any config lookup; non-HTTP URLs get status 0.
        if (com.ss.android.adwebview.UrlChecker.isTrustedUrl(url)) {
            callback.setStatusCode(1);
            return true;
        }

        if (!UrlHelper.isHttpUrl(url)) {
            callback.setStatusCode(0);
            return true;
        }

        try {
            ConfigData data = getValidCachedConfig(url);
            // On a cache miss the event message is disabled and its data cleared first, so the
            // result carries nothing yet; false marks that the answer is deferred to
            // WebViewConfigCallback.
            if (data == null) {
                if (callback instanceof JsEventMessage) {
                    ((JsEventMessage) callback).setEnabled(false);
                    ((JsEventMessage) callback).setData(null);
                }
                requestConfig(url, clientId, new WebViewConfigCallback(webView, callback));
                return false;
            }
            // A fresh cached config returns true with the same result key as the async path.
            callback.setResultKey("JSB_SUCCESS");
            return true;
        } catch (Exception e) {
            // Any exception during lookup or posting answers at once with status 0 and JSB_FAILED.
            AdWebViewBaseGlobalInfo.getLogger().w("HostJsbConfigHelper", e.getMessage(), e);
            callback.setStatusCode(0);
            callback.setResultKey("JSB_FAILED");
            return true;
        }
    }

    private static void fetchRemoteConfig(String clientId, String domain, @Nullable ConfigCallback cb) {
        Map<String, String> params = new HashMap<>();
        params.put("client_id", clientId);
        params.put("partner_domain", domain);
        // Sends a GET with client_id and partner_domain as parameters and gets the response body
        // back as a string before continuing.
        String responseString = AdWebViewBaseGlobalInfo.getNetworkClient().request("GET", "/client_auth/js_sdk/config/v1/", params);

        ConfigData resultData = null;
        try {
            JSONObject responseJson = new JSONObject(responseString);
            // Only a response whose message is "success" and whose data is non-null is parsed and
            // cached; a malformed response leaves resultData null.
            if ("success".equals(responseJson.optString("message"))
                    && !responseJson.isNull("data")) {
                resultData = ConfigData.parseConfig(domain, clientId, responseJson);
                cacheConfig(resultData);
            }
        } catch (Throwable t) {
            AdWebViewBaseGlobalInfo.getLogger().v("HostJsbConfigHelper", t.getMessage(), t);
        }

        // cb gets null on any failure, so it runs once per fetch whether or not a config was
        // obtained.
        if (cb != null) {
            cb.onConfigResult(resultData);
        }

    }

    /**
     * Snapshot of one host's allowed bridge lists plus its creation time, which
     * getValidCachedConfig ages against; all fields are final.
     */
    public static class ConfigData {
        public final String domain;
        public final String appId;
        public final List<String> callList;
        public final List<String> infoList;
        public final List<String> eventList;
        public final long mFetchTime;

        public ConfigData(String domain, String appId, List<String> callList, List<String> infoList, List<String> eventList) {
            mFetchTime = System.currentTimeMillis();
            this.domain = domain;
            this.appId = appId;
            this.callList = callList;
            this.infoList = infoList;
            this.eventList = eventList;
        }

        /**
         * Returns null when the response, its data object, the domain or the app id is missing;
         * otherwise the call, info and event arrays of data become the three lists.
         */
        @Nullable
        public static ConfigData parseConfig(String domain, String appId, JSONObject response) {
            if (response == null) {
                return null;
            }
            JSONObject data = response.optJSONObject("data");
            if (data == null) {
                return null;
            }
            if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(appId)) {
                return null;
            }

            return new ConfigData(domain, appId,
                    JsonUtils.toList(data.optJSONArray("call")),
                    JsonUtils.toList(data.optJSONArray("info")),
                    JsonUtils.toList(data.optJSONArray("event"))
            );
        }
    }

    interface ConfigCallback {
        void onConfigResult(@Nullable ConfigData data);
    }

    /**
     * Carries a finished fetch back to the page; the WebView is held weakly so a pending fetch
     * does not keep it from being collected, and respond may therefore receive null.
     */
    public static class WebViewConfigCallback implements ConfigCallback {
        private final WeakReference<WebView> mWebViewRef;
        private final JsbResult jsbCallback;

        public WebViewConfigCallback(WebView webView, JsbResult jsbCallback) {
            mWebViewRef = new WeakReference<>(webView);
            this.jsbCallback = jsbCallback;
        }

        @Override
        public void onConfigResult(@Nullable ConfigData data) {
            final JsbResult callback = jsbCallback;
            if (callback == null) {
                return;
            }
            // Only the result key is set here; the status code is left unchanged.
            callback.setResultKey(data == null ? "JSB_FAILED" : "JSB_SUCCESS");
            callback.respond(mWebViewRef.get());
        }
    }
}
