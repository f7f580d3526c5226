/*
 * Routes requests from a web page inside a WebView to native actions and returns the results to
 * the page. Custom-scheme URLs come in through handleUrl or handleDispatchUrl. Local-event URLs
 * are posted to a main-looper handler as message 10 and then logged or dispatched by handleUri. A
 * dispatch_message URL makes the page run its fetch-queue script. The page answers with a
 * private/setresult URL whose Base64 JSON array is split into message 11 entries. handleJsbCall
 * checks permissions for each entry and dispatchJsbMethod fills a JsEventMessage, which replies
 * through dispatchToWebView. The goods-page timing fields link handleGoodsEvent, onResume, onPause
 * and message 14.
 */
package com.ss.android.adwebview;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import com.bytedance.article.common.jsbridge.JsBridgeDispatcher;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ad.util.ClipboardHelper;
import com.ss.android.ad.util.IntentUtils;
import com.ss.android.ad.util.NetworkUtils;
import com.ss.android.ad.util.UrlBuilder;
import com.ss.android.ad.util.WebViewHelper;
import com.ss.android.ad.util.WeakHandler;
import com.ss.android.adlpwebview.jsb.JsbCommunicator;
import com.ss.android.adlpwebview.jsb.JsbSetting;
import com.ss.android.adlpwebview.jsb.frontend.JsbMessage;
import com.ss.android.adlpwebview.util.DeviceActions;
import com.ss.android.adlpwebview.util.JsbConfigHelper;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adwebview.base.JsEventMessage;
import com.ss.android.adwebview.base.api.HostInfo;
import com.ss.android.adwebview.download.AdDownloadBridge;
import com.ss.android.adwebview.download.DownloadCallback;
import com.ss.android.adwebview.pay.session.PaySessionManager;
import com.ss.android.adwebview.share.ShareController;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the WeakHandler listener, so everything posted through mHandler ends up in handleMsg
 * on the main looper. As DownloadCallback and AdEventListener, it forwards page events and target
 * registration to JsbCommunicator and the dispatcher.
 */
final class JsBridgeHandler implements WeakHandler.MessageListener, DownloadCallback, AdEventListener {
    // hosts of bytedance:// urls that are handled locally
    private static final Map<String, Boolean> SUPPORTED_HOSTS;
    private static final String TAG;

    static {
        MethodCollector.i(1696);
        TAG = JsBridgeHandler.class.getSimpleName();
        SUPPORTED_HOSTS = new ConcurrentHashMap();
        SUPPORTED_HOSTS.put("log_event", true);
        SUPPORTED_HOSTS.put("log_event_v3", true);
        SUPPORTED_HOSTS.put("private", true);
        SUPPORTED_HOSTS.put("dispatch_message", true);
        SUPPORTED_HOSTS.put("temai_goods_event", true);
        MethodCollector.o(1696);
    }

    /**
     * Held weakly, so readers get null once the context is collected; every path here either
     * null-checks it or passes the possibly-null value on.
     */
    private final WeakReference<Context> mContextRef;
    /**
     * Stays null until setCallbackTarget is called. Until then getCallbackTarget returns null, and
     * the gallery and swipe requests, plus any unrecognised method, do nothing without setting a
     * status.
     */
    private WeakReference<JsbMessageReceiver> callbackRef;
    /**
     * Created lazily, and only by subscribe_app_ad through ensureDownloadManager. Download,
     * cancel, unsubscribe, onResume and onPause are skipped while it is null, and onDestroy sets
     * it back to null.
     */
    private AdDownloadBridge downloadManager;
    /**
     * Added as gd_label to a goods event's extra JSON, but only when both this value and the
     * event's extra parameter are non-empty.
     */
    private final String gdLabel;
    /**
     * Host-supplied source of ad values such as cid and log_extra; getJsbValue asks it to fill a
     * fresh map on every lookup.
     */
    private final EventCallback eventCallback;

    /**
     * Keyed by "public" or "protected". Each list is built once on first request and then reused,
     * so later changes to the dispatcher's names are not picked up.
     */
    private final HashMap<String, List<String>> permissionCache;
    /**
     * Filled once, on the first appInfo request, with the public names followed by the protected
     * ones. The same array is attached to every later appInfo reply.
     */
    private final JSONArray supportList;
    private boolean supportInitialized;
    /**
     * Posts work from any thread to the main looper; handleMsg receives codes 10, 11 and 14.
     */
    private final Handler mHandler;

    public interface EventCallback {
        void onEvent(String key, Object[] args, HashMap<String, Object> result);
    }

    /**
     * Holds the methods of registered targets. Its names are appended to the public and protected
     * lists, and a name it knows wins over every built-in branch in dispatchJsbMethod.
     */
    private final JsBridgeDispatcher jsBridgeHelper;
    /**
     * Every JsEventMessage is built with this callback, which forwards its JSON to
     * dispatchToWebView so the reply is evaluated in the page.
     */
    private final JsEventMessage.JsEventMessageCallback jsbCallback;
    /**
     * Set by a forward goods event and cleared by a back event. onResume checks its host before
     * scheduling message 14, and the back event is logged with its query parameters.
     */
    private Uri lastGoodsUri;
    private final ShareController shareHelper;
    private final WeakReference<WebView> webViewRef;

    /**
     * Millisecond timestamps where 0 means unset; a back event logs end minus start. Example:
     * start 10000 and end 13500 give a duration of 3500.
     */
    private long goodsStartTime;
    private long goodsEndTime;
    /**
     * Set by onPause and cleared by onResume. A message 14 that arrives while this is true is
     * dropped, not re-posted.
     */
    private boolean paused;


    protected Context getContext() {
        MethodCollector.i(1674);
        Context context = mContextRef != null ? mContextRef.get() : null;
        MethodCollector.o(1674);
        return context;
    }

    protected WebView getWebView() {
        MethodCollector.i(1673);
        WebView webView = webViewRef != null ? webViewRef.get() : null;
        MethodCollector.o(1673);
        return webView;
    }

    /**
     * Keeps the context and WebView only as weak references, although the ShareController is given
     * the context directly. Nothing is handled until the host feeds URLs to handleUrl or
     * handleDispatchUrl.
     */
    JsBridgeHandler(Context context, WebView webView, EventCallback eventCallback, String gdLabel) {
        MethodCollector.i(1654);
        this.supportList = new JSONArray();
        this.supportInitialized = false;
        this.permissionCache = new HashMap();
        this.jsBridgeHelper = new JsBridgeDispatcher();
        this.jsbCallback = object -> dispatchToWebView(object);
        this.goodsStartTime = 0;
        this.goodsEndTime = 0;
        this.paused = false;
        this.mContextRef = new WeakReference(context);
        // Bound to the main looper, so messages 10, 11 and 14 are processed on the UI thread in
        // the order they were posted, whatever thread posted them.
        this.mHandler = new WeakHandler(Looper.getMainLooper(), this);
        this.webViewRef = new WeakReference(webView);
        this.eventCallback = eventCallback;
        this.gdLabel = gdLabel;
        this.shareHelper = new ShareController(context);
        MethodCollector.o(1654);
    }

    /**
     * Replaces any earlier receiver. The new one is held weakly, so the caller must keep it alive
     * for gallery and swipe requests to reach it.
     */
    public void setCallbackTarget(JsbMessageReceiver receiver) {
        MethodCollector.i(1655);
        this.callbackRef = new WeakReference(receiver);
        MethodCollector.o(1655);
    }

    /**
     * Pushes a named event to the page. It also serves as the callback given to the download
     * bridge in ensureDownloadManager.
     */
    @Override
    public void sendEvent(String event, JSONObject params) {
        MethodCollector.i(1656);
        JsbCommunicator.sendEvent(getWebView(), event, params);
        MethodCollector.o(1656);
    }

    /**
     * Adds a target to the dispatcher. The permission lists are cached after the first build, so a
     * target registered later adds no names to them.
     */
    @Override
    public void registerTarget(Object target) {
        MethodCollector.i(1657);
        this.jsBridgeHelper.registerTarget(target);
        MethodCollector.o(1657);
    }

    @Override
    public void unregisterTarget(Object target) {
        MethodCollector.i(1658);
        this.jsBridgeHelper.unregisterTarget(target);
        MethodCollector.o(1658);
    }

    /**
     * Names any page may call without a whitelisted host or a config entry, plus the dispatcher's
     * public names.
     */
    private void fillPublicPermissions(List<String> mList) {
        MethodCollector.i(1659);
        mList.add("config");
        mList.add("appInfo");
        mList.add("close");
        mList.add("gallery");
        mList.add("disable_swipe");
        mList.add("enable_swipe");
        mList.add("adInfo");
        mList.add("subscribe_app_ad");
        mList.add("unsubscribe_app_ad");
        mList.add("download_app_ad");
        mList.add("cancel_download_app_ad");
        mList.add("toast");
        this.jsBridgeHelper.getPublicNames(mList);
        MethodCollector.o(1659);
    }

    /**
     * Names that are not granted to ordinary pages; a non-whitelisted page needs them in its
     * cached config callList. After dispatch, handleJsbCall also uses this list to decide whether
     * to report JSB_NO_HANDLER.
     */
    private void fillProtectedPermissions(List<String> mList) {
        MethodCollector.i(1660);
        mList.add("isAppInstalled");
        mList.add("get_address");
        mList.add("copyToClipboard");
        mList.add("openThirdApp");
        mList.add("callNativePhone");
        mList.add("share");
        mList.add("pay");
        mList.add("open");
        mList.add("log_event");
        mList.add("log_event_v3");
        this.jsBridgeHelper.getProtectedNames(mList);
        this.jsBridgeHelper.getLegacyNames(mList);
        MethodCollector.o(1660);
    }

    /**
     * Returns the cached list when there is one. Otherwise it builds the list for "public" or
     * "protected" and caches it. Any other key gets a new empty list that is never cached, for
     * example "foo" yields an empty list on every call. Callers share the cached instance, so they
     * must not modify it.
     */
    private List<String> getPermissionList(String key) {
        MethodCollector.i(1661);
        List<String> mList = (List) this.permissionCache.get(key);
        if (mList != null) {
            MethodCollector.o(1661);
            return mList;
        }
        mList = new ArrayList();
        boolean generated = false;
        if ("public".equals(key)) {
            fillPublicPermissions(mList);
            generated = true;
        } else if ("protected".equals(key)) {
            fillProtectedPermissions(mList);
            generated = true;
        }
        if (generated) {
            this.permissionCache.put(key, mList);
        }
        MethodCollector.o(1661);
        return mList;
    }

    /**
     * True only when the scheme is exactly the custom scheme and the host is one of the supported
     * keys. For example, a URI on that scheme with host log_event passes, while an http URI with
     * host log_event fails. Any exception, including the null-host lookup, yields false.
     */
    public boolean isLocalEventUri(Uri uri) {
        MethodCollector.i(1662);
        if (uri == null) {
            MethodCollector.o(1662);
            return false;
        }
        try {
            if (!"bytedance".equals(uri.getScheme())) {
                MethodCollector.o(1662);
                return false;
            } else if (SUPPORTED_HOSTS.containsKey(uri.getHost())) {
                MethodCollector.o(1662);
                return true;
            } else {
                MethodCollector.o(1662);
                return false;
            }
        } catch (Exception e) {
            MethodCollector.o(1662);
            return false;
        }
    }

    /**
     * Parses the URL and, for a local-event URI, posts it as message 10. Handling is therefore
     * asynchronous, and true only means the URI was queued. Parse failures are swallowed and give
     * false.
     */
    private boolean reportLocalEvent(String url) {
        MethodCollector.i(1664);
        AdWebViewBaseGlobalInfo.getLogger().d(TAG, "reportLocalEvent: " + url);
        if (TextUtils.isEmpty(url)) {
            MethodCollector.o(1664);
            return false;
        }
        boolean handled = false;
        Uri uri = null;
        try {
            uri = Uri.parse(url);
            if (isLocalEventUri(uri)) {
                handled = true;
                Message msg = this.mHandler.obtainMessage(10);
                msg.obj = uri;
                this.mHandler.sendMessage(msg);
            }
        } catch (Exception e) {
        }
        MethodCollector.o(1664);
        return handled;
    }

    /**
     * Only URLs starting with the custom scheme prefix are considered, and the check is
     * case-sensitive. The queued-or-not result of reportLocalEvent is discarded.
     */
    public void handleUrl(String url) {
        MethodCollector.i(1663);
        if (url != null && url.startsWith("bytedance://")) {
            reportLocalEvent(url);
        }
        MethodCollector.o(1663);
    }

    /**
     * With back false, it records the start time and URI of a goods page. With back true, it adds
     * the duration, clears the timing state and forces the label to goods_back. Extra JSON, and
     * with it gd_label and duration, exists only when the extra parameter is non-empty; otherwise
     * null is logged as extra.
     */
    private void handleGoodsEvent(Uri uri, boolean back) {
        MethodCollector.i(1666);
        if (uri == null) {
            MethodCollector.o(1666);
            return;
        }
        try {
            String category = uri.getQueryParameter("category");
            String tag = uri.getQueryParameter("tag");
            String label = uri.getQueryParameter("label");
            long value = 0;
            try {
                // Long.parseLong throws on a missing or non-numeric parameter, which leaves value
                // at 0; ext_value below behaves the same way.
                value = Long.parseLong(uri.getQueryParameter("value"));
            } catch (Exception ignored) {
            }
            long extValue = 0;
            try {
                extValue = Long.parseLong(uri.getQueryParameter("ext_value"));
            } catch (Exception ignored) {
            }
            String extra = uri.getQueryParameter("extra");
            String gdLabel = this.gdLabel;
            JSONObject extraJson = null;
            if (!TextUtils.isEmpty(extra)) {
                try {
                    extraJson = new JSONObject(extra);
                    if (!TextUtils.isEmpty(gdLabel)) {
                        extraJson.put("gd_label", gdLabel);
                    }
                    // Duration needs a recorded start. It uses the end time fixed by onResume when
                    // there is one, and the current time otherwise. Example: start 1000 and end
                    // 4000 give 3000.
                    if (back && this.goodsStartTime > 0) {
                        if (this.goodsEndTime <= 0) {
                            this.goodsEndTime = System.currentTimeMillis();
                        }
                        extraJson.put("duration", this.goodsEndTime - this.goodsStartTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The reset also happens without extra JSON. A back event with no forward event before
            // it therefore finds start at 0 and logs no duration.
            if (back) {
                this.goodsStartTime = 0;
                this.lastGoodsUri = null;
                this.goodsEndTime = 0;
                label = "goods_back";
            } else {
                this.goodsStartTime = System.currentTimeMillis();
                this.lastGoodsUri = uri;
            }
            AdWebViewBaseGlobalInfo.getEventLogger().onEvent(category, tag, label, value, extValue, extraJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodCollector.o(1666);
    }

    /**
     * Runs from message 10 on the main looper. It branches on the URI host, and any exception is
     * logged as a warning rather than thrown.
     */
    void handleUri(Uri uri) {
        MethodCollector.i(1669);
        try {
            String hostName = uri.getHost();
            if ("temai_goods_event".equals(hostName)) {
                handleGoodsEvent(uri, false);
            } else if ("log_event".equals(hostName)) {
                boolean realtimeReport = false;
                try {
                    // Only a parameter that parses to exactly 1 turns on realtime mode. A missing
                    // or non-numeric value throws, is printed and leaves the flag false.
                    realtimeReport = 1 == Integer.parseInt(uri.getQueryParameter("realtime_report"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONObject json = new JSONObject();
                String category = null;
                String tag = null;
                String label = null;
                long value = 0;
                long extValue = 0;
                String extra = null;
                // In realtime mode every query parameter is copied as a string. Otherwise the
                // fixed keys are taken out, the keys of extra are merged flat and the rest are
                // copied. Example: category=c, tag=t, foo=1 and extra {"a":2} log onEvent(c, t,
                // null, 0, 0, {foo:"1", a:2}).
                Iterator<String> iterator = uri.getQueryParameterNames().iterator();
                while (iterator.hasNext()) {
                    String name = iterator.next();
                    if (realtimeReport) {
                        json.put(name, uri.getQueryParameter(name));
                    } else {
                        try {
                            switch (name) {
                                case "category":
                                    category = uri.getQueryParameter(name);
                                    break;
                                case "tag":
                                    tag = uri.getQueryParameter(name);
                                    break;
                                case "label":
                                    label = uri.getQueryParameter(name);
                                    break;
                                case "value":
                                    // A non-numeric value or ext_value throws here, and the
                                    // per-parameter catch keeps the earlier 0.
                                    value = Long.parseLong(uri.getQueryParameter(name));
                                    break;
                                case "ext_value":
                                    extValue = Long.parseLong(uri.getQueryParameter(name));
                                    break;
                                case "extra":
                                    extra = uri.getQueryParameter(name);
                                    if (!TextUtils.isEmpty(extra)) {
                                        try {
                                            JSONObject extraJson = new JSONObject(extra);
                                            Iterator<String> keys = extraJson.keys();
                                            while (keys.hasNext()) {
                                                String key = keys.next();
                                                // Merged keys share one object with the copied
                                                // parameters, so a key from extra and a parameter
                                                // with the same name overwrite each other in
                                                // iteration order.
                                                json.put(key, extraJson.opt(key));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    break;
                                default:
                                    json.put(name, uri.getQueryParameter(name));
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (realtimeReport) {
                    // The flag copied in by the loop is dropped, and the event is always logged
                    // under the fixed name realtime_report.
                    json.remove("realtime_report");
                    AdWebViewBaseGlobalInfo.getEventLogger().onEventV3("realtime_report", json);
                } else {
                    AdWebViewBaseGlobalInfo.getEventLogger().onEvent(category, tag, label, value, extValue, json);
                }
            } else if ("log_event_v3".equals(hostName)) {
                try {
                    // Both event and params must be non-empty. getQueryParameter already decodes
                    // them, and they are URL-decoded once more here. params must then be a JSON
                    // object string, otherwise the exception is printed and nothing is logged.
                    String name = uri.getQueryParameter("event");
                    String params = uri.getQueryParameter("params");
                    if (!TextUtils.isEmpty(name)) {
                        if (!TextUtils.isEmpty(params)) {
                            AdWebViewBaseGlobalInfo.getEventLogger().onEventV3(URLDecoder.decode(name, "UTF-8"), new JSONObject(URLDecoder.decode(params, "UTF-8")));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("private".equals(hostName) || "dispatch_message".equals(hostName)) {
                // Passes the whole URI string on, and handleDispatchUrl compares it against exact
                // prefixes.
                handleDispatchUrl(uri.toString());
            }
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w(TAG, "handleUri exception: " + e);
        }
        MethodCollector.o(1669);
    }

    /**
     * The data is Base64 (NO_WRAP) of a JSON array of bridge messages. Each valid entry is posted
     * as its own message 11, so entries run in array order. A failing entry stops the loop, but
     * the entries before it are already queued.
     */
    private void handleFetchQueue(String data) {
        MethodCollector.i(1682);
        try {
            JSONArray jarr;
            int count;
            int i;
            String jsonString = new String(Base64.decode(data, Base64.NO_WRAP));
            AdWebViewBaseGlobalInfo.getLogger().d(TAG, jsonString);
            jarr = new JSONArray(jsonString);
            count = jarr.length();
            for (i = 0; i < count; i++) {
                JsbMessage jsbMsg = JsbMessage.fromJson(jarr.getJSONObject(i));
                if (jsbMsg.isValid()) {
                    Message msg = this.mHandler.obtainMessage(11);
                    msg.obj = jsbMsg;
                    this.mHandler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w(TAG, "failed to parse jsbridge msg queue " + data);
        }
        MethodCollector.o(1682);
    }

    /**
     * Accepts two forms. The exact dispatch_message URL with a trailing slash asks the page to
     * flush its queue. A private/setresult URL carries the flushed queue. Every other URL is
     * ignored, as are exceptions.
     */
    public void handleDispatchUrl(String url) {
        MethodCollector.i(1677);
        if (url == null) {
            MethodCollector.o(1677);
            return;
        } else if (url.startsWith("bytedance://")) {
            try {
                if (url.equals("bytedance://dispatch_message/")) {
                    WebView webview = getWebView();
                    if (webview != null) {
                        // The page answers this script call asynchronously by loading a
                        // private/setresult URL, which comes back through this method.
                        WebViewHelper.loadUrl(webview, "javascript:ToutiaoJSBridge._fetchQueue()");
                    }
                } else if (url.startsWith("bytedance://private/setresult/")) {
                    // after the 30-char prefix come the scene name and the data, separated by '&'
                    int paramsIndex = url.indexOf('&', 30);
                    // indexOf starts at 30, so it returns either -1 or a value of at least 30.
                    // Example: the prefix followed by SCENE_FETCHQUEUE&abc gives scene
                    // SCENE_FETCHQUEUE and data abc.
                    if (paramsIndex > 0) {
                        String sceneData = url.substring(30, paramsIndex);
                        String params = url.substring(paramsIndex + 1);
                        // Any other scene name, or an empty data part, is dropped.
                        if (sceneData.equals("SCENE_FETCHQUEUE") && params.length() > 0) {
                            handleFetchQueue(params);
                        }
                    }
                }
            } catch (Exception e) {
            }
        } else {
            MethodCollector.o(1677);
            return;
        }
        MethodCollector.o(1677);
    }

    /**
     * Passes the config request to JsbConfigHelper; true means the caller should send the reply.
     */
    private boolean tryHandleJsb(JSONObject params, JsEventMessage eventMessage) {
        MethodCollector.i(1678);
        boolean ret = JsbConfigHelper.handleConfigRequest(params, getWebView(), eventMessage);
        MethodCollector.o(1678);
        return ret;
    }

    /**
     * Methods known to the dispatcher are tried first, so a registered target can take over a
     * built-in name such as close. Built-ins write their results into eventMessage, and
     * handleJsbCall decides whether to send it. Exceptions propagate, and handleMsg turns them
     * into a JSB_FAILED reply.
     */
    private void dispatchJsbMethod(JsbMessage jsbMessage, JsEventMessage eventMessage) throws Exception {
        MethodCollector.i(1681);
        String methodName = jsbMessage.funcName;
        JSONObject params = jsbMessage.funcParams;
        JsbMessageReceiver receiver;
        if (this.jsBridgeHelper.hasMethod(methodName)) {
            this.jsBridgeHelper.dispatch(methodName, params, eventMessage);
        } else if ("close".equals(methodName)) {
            closeActivity();
        } else if ("get_address".equals(methodName)) {
            // Location comes from the host. A null address sets status failed and code 0.
            // Otherwise the coordinates are sent as strings along with the administrative area
            // names.
            Address addr = AdWebViewBaseGlobalInfo.getHostInfo().getLocation();
            try {
                if (addr != null) {
                    JSONObject addressInfo = new JSONObject();
                    addressInfo.put("longitude", String.valueOf(addr.getLongitude()));
                    addressInfo.put("latitude", String.valueOf(addr.getLatitude()));
                    addressInfo.put("province", addr.getAdminArea());
                    addressInfo.put("locality", addr.getLocality());
                    addressInfo.put("sub_locality", addr.getSubLocality());
                    eventMessage.putData("address_info", addressInfo);
                    eventMessage.putData("status", "suceess");
                } else {
                    eventMessage.putData("status", "failed");
                    eventMessage.setStatusCode(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("gallery".equals(methodName)) {
            receiver = getCallbackTarget();
            if (receiver != null) {
                receiver.registerListenerWithData(params, eventMessage);
            }
        } else if ("share".equals(methodName)) {
            this.shareHelper.share(params, eventMessage);
        } else if ("copyToClipboard".equals(methodName)) {
            // optString returns an empty string for a missing key, so a missing content field
            // fails with code 0, just like a collected context.
            String content = params != null ? params.optString("content") : null;
            Context context = getContext();
            if (context == null || TextUtils.isEmpty(content)) {
                eventMessage.setStatusCode(0);
            } else {
                ClipboardHelper.copyText(context, "", content);
            }
        } else if ("openThirdApp".equals(methodName)) {
            openThirdApp(params, eventMessage);
        } else if ("disable_swipe".equals(methodName)) {
            receiver = getCallbackTarget();
            if (receiver != null) {
                receiver.registerListener(eventMessage);
            }
        } else if ("enable_swipe".equals(methodName)) {
            receiver = getCallbackTarget();
            if (receiver != null) {
                receiver.unregisterListener(eventMessage);
            }
        } else if ("pay".equals(methodName)) {
            Context payContext = getContext();
            // Payment needs an Activity context. Anything else, including a collected reference,
            // fails with JSB_FAILED.
            if (payContext == null || !(payContext instanceof Activity)) {
                eventMessage.setStatusCode(0);
                eventMessage.setResultKey("JSB_FAILED");
            } else {
                PaySessionManager.getInstance().startPay((Activity) payContext, params, eventMessage);
            }
        } else if ("adInfo".equals(methodName)) {
            // Each value comes from the host callback through getJsbValue and may be null if the
            // host supplies nothing.
            eventMessage.putData("cid", getJsbValue("cid"));
            eventMessage.putData("log_extra", getJsbValue("log_extra"));
            eventMessage.putData("ad_extra_data", getJsbValue("ad_extra_data"));
        } else if ("subscribe_app_ad".equals(methodName)) {
            subscribeAppAd(params);
        } else if ("unsubscribe_app_ad".equals(methodName)) {
            unsubscribeAppAd(params);
        } else if ("download_app_ad".equals(methodName)) {
            downloadAppAd(params);
        } else if ("cancel_download_app_ad".equals(methodName)) {
            cancelDownloadAppAd(params);
        } else if ("callNativePhone".equals(jsbMessage.funcName)) {
            callNativePhone(params, eventMessage);
        } else if ("toast".equals(jsbMessage.funcName)) {
            // The context passed here may be null once the weak reference is cleared.
            DeviceActions.showToast(params, this.mContextRef != null ? this.mContextRef.get() : null);
        } else if ("requestChangeOrientation".equals(jsbMessage.funcName)) {
            // A missing params object reports JSB_PARAM_ERROR. This name is in neither fixed list,
            // so it passes the permission check only for whitelisted pages or a config callList
            // entry.
            if (params == null) {
                eventMessage.setResultKey("JSB_PARAM_ERROR");
                eventMessage.setStatusCode(0);
                MethodCollector.o(1681);
                return;
            } else if (!DeviceActions.setOrientation(params, this.mContextRef != null ? this.mContextRef.get() : null)) {
                eventMessage.setStatusCode(0);
            }
        } else if ("isAppInstalled".equals(methodName)) {
            checkAppInstalled(params, eventMessage);
        } else if ("open".equals(methodName)) {
            handleOpenScheme(params);
        } else if ("log_event".equals(methodName)) {
            handleLogEvent(params);
        } else if ("log_event_v3".equals(methodName)) {
            handleLogEventV3(params);
        } else {
            // Any name not matched above goes to the receiver's unregisterListenerWithData, if a
            // receiver is set.
            receiver = getCallbackTarget();
            if (receiver != null) {
                receiver.unregisterListenerWithData(params, eventMessage);
            }
        }
        MethodCollector.o(1681);
    }

    /**
     * Only messages of type call are handled. The host of the WebView's current URL decides the
     * whitelist through LandingInterceptor. config and appInfo are answered before the permission
     * gate applies. Everything else is refused or dispatched. A reply is sent only when the page
     * supplied a callback id.
     */
    private void handleJsbCall(JsbMessage jsbMessage) throws Exception {
        JsEventMessage eventMessage;
        MethodCollector.i(1679);
        if (!"call".equals(jsbMessage.type)) {
            MethodCollector.o(1679);
            return;
        }
        eventMessage = new JsEventMessage(this.jsbCallback, jsbMessage.callbackId, jsbMessage.version);
        WebView webView = getWebView();
        String url = webView != null ? webView.getUrl() : null;
        boolean whiteList = false;
        String hostName = null;
        try {
            // A null URL makes Uri.parse throw, which is caught here. The host then stays null and
            // the page is not whitelisted.
            hostName = Uri.parse(url).getHost();
            whiteList = LandingInterceptor.isSafeDomainHost(hostName);
        } catch (Exception e) {
        }
        JsbConfigHelper.ConfigData configData = null;
        if ("config".equals(jsbMessage.funcName)) {
            // config itself needs no permission. The reply goes out only with a callback id, and
            // only if the page is whitelisted or the config helper accepts the request.
            if (!TextUtils.isEmpty(jsbMessage.callbackId) && (whiteList || tryHandleJsb(jsbMessage.funcParams, eventMessage))) {
                eventMessage.sendCallback();
            }
            MethodCollector.o(1679);
            return;
        }
        // The cached per-URL config is looked up only for non-whitelisted pages that have a host.
        if (!(whiteList || hostName == null)) {
            configData = JsbConfigHelper.getCachedConfig(url);
        }
        boolean permitted;
        // Example: a non-whitelisted page calling share fails the public check. It is then
        // permitted only if the cached config callList contains share, and a null host keeps it
        // refused.
        if (whiteList) {
            permitted = true;
        } else {
            permitted = getPermissionList("public").contains(jsbMessage.funcName);
        }
        if (!(permitted || hostName == null)) {
            permitted = configData != null && configData.callList.contains(jsbMessage.funcName);
        }
        // appInfo is answered whatever its permission, but fillAppInfo includes device and user
        // ids only as the whitelist or config allows.
        if ("appInfo".equals(jsbMessage.funcName)) {
            if (!TextUtils.isEmpty(jsbMessage.callbackId)) {
                fillAppInfo(eventMessage, configData, whiteList);
                eventMessage.sendCallback();
            }
            MethodCollector.o(1679);
            return;
        } else if (!permitted) {
            // Status -1 marks a refusal. When the fallback setting is on, the method is adInfo and
            // cid is a positive Long, extra_info still carries cid as a string and log_extra.
            eventMessage.setStatusCode(-1);
            eventMessage.setResultKey("JSB_NO_PERMISSION");
            Object rawCid = getJsbValue("cid");
            int option = AdWebViewBaseGlobalInfo.getSetting(JsbSetting.class).isAdInfoFallbackEnabled() ? 1 : 0;
            if (!(option == 0 || !(rawCid instanceof Long) || ((Long) rawCid).longValue() <= 0 || !TextUtils.equals("adInfo", jsbMessage.funcName))) {
                Map<String, Object> extra = new HashMap();
                extra.put("cid", String.valueOf(rawCid));
                extra.put("log_extra", getJsbValue("log_extra"));
                eventMessage.putData("extra_info", new JSONObject(extra));
            }
            eventMessage.sendCallback();
            MethodCollector.o(1679);
            return;
        } else {
            dispatchJsbMethod(jsbMessage, eventMessage);
            // Without a callback id nothing is sent, even when the method failed.
            if (TextUtils.isEmpty(jsbMessage.callbackId)) {
                MethodCollector.o(1679);
                return;
            }
            // A name that was dispatched but sits in neither fixed list gets code 0 and
            // JSB_NO_HANDLER. The adInfo fallback below puts cid in as the Long itself rather than
            // as a string.
            if (!(getPermissionList("public").contains(jsbMessage.funcName) || getPermissionList("protected").contains(jsbMessage.funcName))) {
                eventMessage.setStatusCode(0);
                eventMessage.setResultKey("JSB_NO_HANDLER");
                Object rawCid = getJsbValue("cid");
                int option = AdWebViewBaseGlobalInfo.getSetting(JsbSetting.class).isAdInfoFallbackEnabled() ? 1 : 0;
                if (!(option == 0 || !(rawCid instanceof Long) || ((Long) rawCid).longValue() <= 0 || !TextUtils.equals("adInfo", jsbMessage.funcName))) {
                    Map<String, Object> extraInfo = new HashMap();
                    extraInfo.put("cid", rawCid);
                    extraInfo.put("log_extra", getJsbValue("log_extra"));
                    eventMessage.putData("extra_info", new JSONObject(extraInfo));
                }
            }
            // The reply goes out only while the message reports itself enabled.
            if (eventMessage.isEnabled()) {
                eventMessage.sendCallback();
            }
            MethodCollector.o(1679);
            return;
        }
    }

    private JsbMessageReceiver getCallbackTarget() {
        MethodCollector.i(1680);
        JsbMessageReceiver receiver = this.callbackRef != null ? this.callbackRef.get() : null;
        MethodCollector.o(1680);
        return receiver;
    }

    /**
     * Finishes the context only when it is an Activity. Otherwise nothing happens and no status is
     * set.
     */
    private void closeActivity() {
        MethodCollector.i(1683);
        Context context = this.mContextRef != null ? this.mContextRef.get() : null;
        if (context == null) {
            MethodCollector.o(1683);
            return;
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        MethodCollector.o(1683);
    }

    /**
     * Reports installed as -1 when unknown, 1 when present and 0 when absent. The package name is
     * checked first. If that is not 1 and open_url is set, whether a VIEW intent for the URL
     * resolves decides. Example: a missing package with a resolvable open_url gives 1. A collected
     * context leaves -1.
     */
    private void checkAppInstalled(JSONObject params, JsEventMessage eventMessage) throws Exception {
        MethodCollector.i(1684);
        if (params == null) {
            eventMessage.putData("installed", -1);
            eventMessage.setResultKey("JSB_PARAM_ERROR");
            eventMessage.setStatusCode(0);
            MethodCollector.o(1684);
            return;
        }
        String packageName = params.optString("pkg_name");
        String openUrl = params.optString("open_url");
        int install = -1;
        Context context = this.mContextRef != null ? this.mContextRef.get() : null;
        if (context != null) {
            if (!TextUtils.isEmpty(packageName)) {
                install = IntentUtils.isAppInstalled(context, packageName) ? 1 : 0;
            }
            if (install != 1 && !TextUtils.isEmpty(openUrl)) {
                Intent openIntent = new Intent("android.intent.action.VIEW");
                openIntent.setData(Uri.parse(openUrl));
                if (IntentUtils.canHandleIntent(context, openIntent)) {
                    install = 1;
                } else {
                    install = 0;
                }
            }
        }
        eventMessage.putData("installed", install);
        MethodCollector.o(1684);
    }

    private void fillAppInfo(JsEventMessage msg, JsbConfigHelper.ConfigData config, boolean whiteList) {
        boolean dids;
        boolean uids;
        MethodCollector.i(1685);
        // The flag is set before filling, so an exception halfway leaves a partial list that is
        // never rebuilt.
        if (!this.supportInitialized) {
            this.supportInitialized = true;
            try {
                for (String name : getPermissionList("public")) {
                    this.supportList.put(name);
                }
                for (String name : getPermissionList("protected")) {
                    this.supportList.put(name);
                }
            } catch (Exception e) {
            }
        }
        HostInfo info = AdWebViewBaseGlobalInfo.getHostInfo();
        msg.putData("appName", info.getAppName());
        msg.putData("aid", String.valueOf(info.getAid()));
        msg.putData("appVersion", info.getVersionName());
        msg.putData("channel", info.getChannel());
        msg.putData("versionCode", String.valueOf(info.getVersionCode()));
        msg.putData("netType", NetworkUtils.getNetworkType(getContext()));
        msg.putData("supportList", this.supportList);
        // A whitelisted page gets both ids. Otherwise the config infoList must name device_id or
        // user_id, and with no config neither is sent. Empty ids are always omitted.
        if (whiteList) {
            dids = true;
            uids = true;
        } else if (config != null) {
            dids = config.infoList.contains("device_id");
            uids = config.infoList.contains("user_id");
        } else {
            uids = false;
            dids = false;
        }
        String deviceId = info.getDeviceId();
        if (dids) {
            if (!TextUtils.isEmpty(deviceId)) {
                msg.putData("device_id", deviceId);
            }
        }
        String uid = info.getUserId();
        if (uids) {
            if (!TextUtils.isEmpty(uid)) {
                msg.putData("user_id", uid);
            }
        }
        MethodCollector.o(1685);
    }

    /**
     * Needs a context and a non-empty pkg_name, otherwise it reports JSB_PARAM_ERROR. With
     * pkg_class, an explicit component intent is tried first. If that start fails, another app
     * falls back to its launch intent, while this app retries the same intent. Only a failed final
     * start sets code 0.
     */
    private void openThirdApp(JSONObject params, JsEventMessage eventMessage) {
        MethodCollector.i(1686);
        String packageNmae = params != null ? params.optString("pkg_name") : null;
        String className = params != null ? params.optString("pkg_class") : null;
        Context mContext = getContext();
        if (mContext == null || TextUtils.isEmpty(packageNmae)) {
            eventMessage.setStatusCode(0);
            eventMessage.setResultKey("JSB_PARAM_ERROR");
            MethodCollector.o(1686);
            return;
        }
        boolean ownApp = packageNmae.equals(mContext.getPackageName());
        Intent intent = null;
        if (!TextUtils.isEmpty(className)) {
            intent = new Intent();
            intent.setComponent(new ComponentName(packageNmae, className));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The app's own package with no class name does nothing and leaves the status untouched.
        if (intent == null && ownApp) {
            MethodCollector.o(1686);
        } else if (!startIntentSafely(mContext, intent)) {
            if (!ownApp) {
                intent = IntentUtils.getLaunchIntent(mContext, packageNmae);
            }
            if (!startIntentSafely(mContext, intent)) {
                eventMessage.setStatusCode(0);
                MethodCollector.o(1686);
                return;
            }
            MethodCollector.o(1686);
        } else {
            MethodCollector.o(1686);
        }
    }

    /**
     * Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so the
     * flag is added there. Any exception from startActivity, such as no matching activity, becomes
     * false.
     */
    private boolean startIntentSafely(Context context, Intent intent) {
        MethodCollector.i(1687);
        if (context == null || intent == null) {
            MethodCollector.o(1687);
            return false;
        }
        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            MethodCollector.o(1687);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            MethodCollector.o(1687);
            return false;
        }
    }

    private void callNativePhone(JSONObject params, JsEventMessage eventMessage) {
        MethodCollector.i(1688);
        if (params == null) {
            eventMessage.setStatusCode(0);
            eventMessage.setResultKey("JSB_PARAM_ERROR");
            MethodCollector.o(1688);
            return;
        } else if (!DeviceActions.dialPhone(params, this.mContextRef != null ? this.mContextRef.get() : null)) {
            eventMessage.setStatusCode(0);
        }
        MethodCollector.o(1688);
    }

    /**
     * Only runs with an Activity context and a non-empty type. It builds the local scheme URL from
     * the type, appends args as query parameters and passes it to the host's schema handler
     * through canOpenScheme, ignoring the result. A null params object throws, and the catch
     * swallows it.
     */
    private void handleOpenScheme(JSONObject params) {
        MethodCollector.i(1689);
        try {
            Context context = this.mContextRef != null ? this.mContextRef.get() : null;
            Activity activity = context instanceof Activity ? (Activity) context : null;
            if (activity == null) {
                MethodCollector.o(1689);
                return;
            }
            String type = params.optString("type");
            if (TextUtils.isEmpty(type)) {
                MethodCollector.o(1689);
            } else if (type.indexOf(':') >= 0) {
                // a type containing ':' is a full scheme and is not opened
                MethodCollector.o(1689);
            } else {
                String schema = "sslocal://" + type;
                Map<String, String> args = new HashMap();
                JSONObject extraParams = params.optJSONObject("args");
                if (!(extraParams == null || extraParams.length() <= 0 || extraParams == null)) {
                    Iterator<String> keys = extraParams.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Values are stringified, so a nested object or array becomes its JSON
                        // text. Example: args {"id":5} add id=5.
                        args.put(key, String.valueOf(extraParams.get(key)));
                    }
                }
                schema = UrlBuilder.appendQuery(schema, args);
                AdWebViewBaseGlobalInfo.getLogger().v(TAG, "js open: " + schema);
                AdWebViewBaseGlobalInfo.getSchemaHandler().canOpenScheme(getContext(), schema);
                MethodCollector.o(1689);
            }
        } catch (Exception e) {
            MethodCollector.o(1689);
        }
    }

    private void ensureDownloadManager() {
        MethodCollector.i(1690);
        if (this.downloadManager == null) {
            // Download events from the bridge reach the page through sendEvent.
            this.downloadManager = AdDownloadBridge.create(this::sendEvent);
        }
        MethodCollector.o(1690);
    }

    private void subscribeAppAd(JSONObject params) {
        MethodCollector.i(1691);
        ensureDownloadManager();
        Context context = getContext();
        if (context != null) {
            // The context is required, so a subscribe made after the context is collected only
            // creates the bridge.
            this.downloadManager.subscribe(context, getWebView(), params);
        }
        MethodCollector.o(1691);
    }

    private void unsubscribeAppAd(JSONObject params) {
        MethodCollector.i(1692);
        if (this.downloadManager != null) {
            this.downloadManager.unsubscribe(params);
        }
        MethodCollector.o(1692);
    }

    private void downloadAppAd(JSONObject params) {
        MethodCollector.i(1693);
        Context context = getContext();
        if (!(context == null || this.downloadManager == null)) {
            this.downloadManager.start(context, getWebView(), params);
        }
        MethodCollector.o(1693);
    }

    private void cancelDownloadAppAd(JSONObject params) {
        MethodCollector.i(1694);
        if (this.downloadManager != null) {
            this.downloadManager.cancel(params);
        }
        MethodCollector.o(1694);
    }

    /**
     * Evaluates reply JSON in the current WebView, which may be null after collection.
     */
    private void dispatchToWebView(JSONObject data) {
        MethodCollector.i(1695);
        JsbCommunicator.evaluateMessage(getWebView(), data);
        MethodCollector.o(1695);
    }

    /**
     * Modifies params in place. In realtime mode it removes the flag and logs the rest. Otherwise
     * category, tag, label, value and ext_value stay in params. extra is replaced by its keys only
     * when it parses as JSON. Missing strings become empty and missing numbers 0. A null params
     * object throws, and handleMsg reports that as JSB_FAILED.
     */
    private void handleLogEvent(JSONObject params) {
        MethodCollector.i(1667);
        boolean realtime = params.optInt("realtime_report") == 1;
        if (realtime) {
            params.remove("realtime_report");
            AdWebViewBaseGlobalInfo.getEventLogger().onEventV3("realtime_report", params);
        } else {
            String category = params.optString("category");
            String tag = params.optString("tag");
            String label = params.optString("label");
            long value = params.optLong("value");
            long extValue = params.optLong("ext_value");
            String extra = params.optString("extra");
            if (!TextUtils.isEmpty(extra)) {
                try {
                    JSONObject extraJson = new JSONObject(extra);
                    params.remove("extra");
                    Iterator<String> keys = extraJson.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        params.put(key, extraJson.opt(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            AdWebViewBaseGlobalInfo.getEventLogger().onEvent(category, tag, label, value, extValue, params);
        }
        MethodCollector.o(1667);
    }

    /**
     * Unlike the URI form, params must already be a JSON object here. Only the event name is
     * URL-decoded.
     */
    private void handleLogEventV3(JSONObject params) {
        MethodCollector.i(1668);
        try {
            String tag = params.optString("event");
            JSONObject logParams = params.optJSONObject("params");
            if (!(TextUtils.isEmpty(tag) || logParams == null)) {
                AdWebViewBaseGlobalInfo.getEventLogger().onEventV3(URLDecoder.decode(tag, "UTF-8"), logParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodCollector.o(1668);
    }

    /**
     * When a goods page was opened, the end time is fixed at resume. Message 14 is posted 500 ms
     * later to log the back event, so the delay is not counted. Example: a resume at 5000 with
     * start 2000 logs 3000, unless onPause runs before the message.
     */
    public void onResume() {
        MethodCollector.i(1670);
        this.paused = false;
        if (this.goodsStartTime > 0) {
            if (!(this.lastGoodsUri == null || !"temai_goods_event".equals(this.lastGoodsUri.getHost()) || this.lastGoodsUri == null)) {
                this.goodsEndTime = System.currentTimeMillis();
                this.mHandler.sendMessageDelayed(this.mHandler.obtainMessage(14, Long.valueOf(this.goodsEndTime)), 500);
            }
        }
        Context context = getContext();
        if (!(this.downloadManager == null || context == null)) {
            this.downloadManager.onResume(context);
        }
        MethodCollector.o(1670);
    }

    public void onPause() {
        MethodCollector.i(1671);
        this.paused = true;
        // Only when the Activity is finishing: the pending message 14 is removed and the back
        // event is logged at once. A null lastGoodsUri makes handleGoodsEvent return without
        // logging.
        if (!(this.mContextRef == null || !(this.mContextRef.get() instanceof Activity) || !((Activity) this.mContextRef.get()).isFinishing())) {
            this.mHandler.removeMessages(14);
            handleGoodsEvent(this.lastGoodsUri, true);
        }
        if (this.downloadManager != null) {
            this.downloadManager.onPause();
        }
        MethodCollector.o(1671);
    }

    /**
     * Releases the share helper and the download bridge. A later subscribe would create a new
     * bridge.
     */
    public void onDestroy() {
        MethodCollector.i(1672);
        this.shareHelper.onDestroy();
        if (this.downloadManager != null) {
            this.downloadManager.onDestroy();
            this.downloadManager = null;
        }
        MethodCollector.o(1672);
    }

    @Override
    public void handleMsg(Message msg) {
        MethodCollector.i(1665);
        if (msg == null) {
            MethodCollector.o(1665);
            return;
        }
        // 10: local event uri, 11: queued jsb message, 14: delayed goods back event
        switch (msg.what) {
            case 10:
                Uri uri = null;
                try {
                    // An object that is not a Uri is ignored, and an exception from handling is
                    // printed.
                    if (msg.obj instanceof Uri) {
                        uri = (Uri) msg.obj;
                    }
                    if (uri != null) {
                        handleUri(uri);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                break;
            case 11:
                if ((msg.obj instanceof JsbMessage)) {
                    try {
                        // Any exception from handling a call becomes a code 0 JSB_FAILED reply,
                        // sent only when the message has a callback id.
                        handleJsbCall((JsbMessage) msg.obj);
                        break;
                    } catch (Exception e) {
                        JsbMessage failedMsg = (JsbMessage) msg.obj;
                        if (!TextUtils.isEmpty(failedMsg.callbackId)) {
                            JsEventMessage errorMessage = new JsEventMessage(this.jsbCallback, failedMsg.callbackId, failedMsg.version);
                            errorMessage.setStatusCode(0);
                            errorMessage.setResultKey("JSB_FAILED");
                            errorMessage.sendCallback();
                        }
                        break;
                    }
                }
                break;
            case 14:
                // The back event reads lastGoodsUri and goodsEndTime from the fields, and the
                // message's own object is not used.
                if (!this.paused) {
                    handleGoodsEvent(this.lastGoodsUri, true);
                    break;
                }
                break;
        }
        MethodCollector.o(1665);
    }

    /**
     * Creates a new map for each lookup and lets the host callback fill it. Null comes back when
     * there is no callback, the key is empty or the host leaves the key unset. Example:
     * handleJsbCall uses cid for the adInfo fallback only if it comes back as a Long greater than
     * 0.
     */
    public Object getJsbValue(String key, Object... params) {
        MethodCollector.i(1675);
        HashMap<String, Object> jsbData = new HashMap();
        notifyEventCallback(key, params, jsbData);
        Object value = jsbData.get(key);
        MethodCollector.o(1675);
        return value;
    }

    private void notifyEventCallback(String key, Object[] params, HashMap<String, Object> jsbData) {
        MethodCollector.i(1676);
        // A null map, a null key or an empty key skips the callback.
        if (jsbData == null || key == null || key.length() == 0) {
            MethodCollector.o(1676);
        } else if (this.eventCallback != null) {
            this.eventCallback.onEvent(key, params, jsbData);
            MethodCollector.o(1676);
        } else {
            MethodCollector.o(1676);
        }
    }
}
