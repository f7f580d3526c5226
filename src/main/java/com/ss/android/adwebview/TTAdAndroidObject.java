/*
 * Connects the JavaScript of an ad WebView page to native code. Bridge-scheme URLs reach
 * checkLogMsg or checkBridgeSchema, are filtered by host, and are handed to a main-looper handler;
 * handleMsg then routes log hosts to the global event listener and queue URLs to parseMsgQueue.
 * parseMsgQueue turns the page's Base64 JSON queue into JsMsg objects, each dispatched through
 * JsBridgeDispatcher with a fallback to registered subscriber handlers that a privilege filter
 * gates. Replies go back to the page as javascript: URLs through sendJsMessage. The object also
 * times goods click and back events across onResume and onPause, and it owns a lazily created
 * download manager.
 */
package com.ss.android.adwebview;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.bytedance.article.common.jsbridge.JsBridgeHelper;
import com.bytedance.sdk.bridge.SubscriberMethodInfo;
import com.bytedance.sdk.bridge.js.JsBridgeDispatcher;
import com.bytedance.sdk.bridge.js.model.JsCallRequest;
import com.bytedance.sdk.bridge.js.webview.WebViewWrapper;
import com.ss.android.ad.utils.ClipboardCompat;
import com.ss.android.ad.util.UrlUtils2;
import com.ss.android.ad.utils.LoadUrlUtils;
import com.ss.android.ad.utils.Logger;
import com.ss.android.ad.utils.NetworkUtils;
import com.ss.android.ad.utils.ToastUtils;
import com.ss.android.ad.utils.ToolUtils;
import com.ss.android.ad.utils.UrlUtils;
import com.ss.android.ad.utils.WeakHandler;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adwebview.base.JsCallResult;
import com.ss.android.adwebview.base.api.AdWebViewAppInfoGetter;
import com.ss.android.adwebview.base.api.AdWebViewCommonParams;
import com.ss.android.adwebview.bridge.ConfigJsBridgeContext;
import com.ss.android.adwebview.bridge.OldJsBridgeContext;
import com.ss.android.adwebview.download.AdWebViewJsAppDownloadManager;
import com.ss.android.adwebview.download.AdWebViewJsDownloadListener;
import com.ss.android.adwebview.download.GameDownloadCallback;
import com.ss.android.adwebview.thirdlib.pay.AdWebViewPayManager;
import com.ss.android.adwebview.thirdlib.share.JsShareHelper;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the Context and WebView only through weak references, so each entry point first checks
 * that they are still alive. Calls posted through mHandler are run later on the main thread, in
 * the order they were posted.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class TTAdAndroidObject implements WeakHandler.IHandler, JsbridgeController, GameDownloadCallback {
    /**
     * Used as a plain string prefix by checkLogMsg and checkBridgeSchema; canHandleUri compares
     * the parsed scheme on its own.
     */
    private static final String SCHEMA_PREFIX = "bytedance://";
    private static final String TAG = "TTAdAndroidObject";
    /**
     * Filled once in the static block. Only the keys are read (containsKey in canHandleUri), so
     * every stored value is just true. The five keys match the branches in handleUri.
     */
    private static Map<String, Boolean> HOST_SET = new ConcurrentHashMap<>();
    /**
     * Message codes understood by handleMsg: a parsed bridge URI, one queued JS call, and the
     * delayed goods back event posted by onResume.
     */
    private static final int MSG_REPORT_LOCAL_EVENT = 10;
    private static final int MSG_JS_MSG = 11;
    private static final int MSG_TEMAI_BACK_EVENT = 14;
    /**
     * When this reference is unset or cleared, gallery, disable_swipe and enable_swipe do nothing
     * and leave the result at its default.
     */
    private WeakReference<AdWebViewExtendedJsbridge> mTTAdJsbridge;
    /**
     * Filled at most once by getAppInfo, with public names followed by protected names.
     * processJsMsg passes it to OldJsBridgeContext, so it stays empty until appInfo has been
     * answered through getAppInfo.
     */
    private final JSONArray mFeatureList = new JSONArray();
    private boolean mFeatureListInited = false;
    /**
     * Caches feature lists per privilege key. getFeature stores only the public and protected
     * lists.
     */
    private HashMap<String, List<String>> mFeatureMap = new HashMap<>();
    private JsBridgeHelper mJsbridgeHelper = new JsBridgeHelper();
    /**
     * Adapts JsCallResult replies to sendJsMessage, so each callback is delivered to the page as a
     * javascript: URL.
     */
    private JsCallResult.JsMsgSender mJsMsgSender = new JsCallResult.JsMsgSender() {
        @Override
        public void sendJsMessage(JSONObject msg) {
            TTAdAndroidObject.this.sendJsMessage(msg);
        }
    };

    /**
     * Returned by judgeBridgeMethodPrivilege when a function name is in neither feature list;
     * processJsMsg then refuses the call without asking the auth filter.
     */
    private static final String CAN_NOT_JUDGE_METHOD_PRIVILEGE = "CAN_NOT_JUDGE_METHOD_PRIVILEGE";

    //处理电商跳出事件
    private long mGoodClickTimeStamp = 0;//电商点击事件的时间
    /**
     * Set when the user comes back (onResume) or when the page finishes (processTemaiGoodsEvent);
     * reset to 0 after each back event is reported.
     */
    private long mGoodBackTimeStamp = 0;//电商跳出事件的时间
    /**
     * The URI of the last goods click. Every back event reuses its query parameters, and the back
     * event clears it.
     */
    private Uri mTemaiLogUri;//temai事件
    /**
     * Set to true in onPause and back to false in onResume. The delayed back message reports only
     * while this is false.
     */
    private boolean isPageStop = false;//页面是否stop

    static {
        // Only URIs whose host is one of these keys pass canHandleUri.
        HOST_SET.put("log_event", true);
        HOST_SET.put("log_event_v3", true);
        HOST_SET.put("private", true);
        HOST_SET.put("dispatch_message", true);
        HOST_SET.put("temai_goods_event", true);
    }

    private WeakReference<Context> mContextRef;
    private WeakReference<WebView> mWvRef;
    private IJsDataProvider mJsDataProvider;
    /**
     * A WeakHandler on the main looper that calls handleMsg. All bridge work posted from any
     * thread runs on the main thread.
     */
    private Handler mHandler;
    /**
     * Created on the first subscribe_app_ad call. The unsubscribe, download and cancel calls do
     * nothing until then.
     */
    private AdWebViewJsAppDownloadManager mJsDownloadManager;
    private JsShareHelper mJsShareHelper;
    /**
     * Copied into the extra JSON of goods events as gd_label, but only when it is non-empty.
     */
    private String mGdLabel;

    /**
     * Only weak references to the context and WebView are kept. JsShareHelper gets the same weak
     * context reference, so it is never kept alive by this object either.
     */
    TTAdAndroidObject(Context context, WebView wv, IJsDataProvider jsDataProvider, String gdLabel) {
        mContextRef = new WeakReference<Context>(context);
        mHandler = new WeakHandler(Looper.getMainLooper(), this);
        mWvRef = new WeakReference<WebView>(wv);
        mJsDataProvider = jsDataProvider;
        mGdLabel = gdLabel;
        mJsShareHelper=new JsShareHelper(mContextRef);
    }

    /**
     * A weak reference, so the caller must keep the bridge alive for as long as it should receive
     * gallery and swipe calls.
     */
    public void setTTAdExtendedJsbridge(AdWebViewExtendedJsbridge ttadJsbrige) {
        mTTAdJsbridge = new WeakReference<>(ttadJsbrige);
    }

    /**
     * Wraps the event as {"__msg_type":"event","__event_id":name,"__params":params} and sends it
     * to the page. An empty name is dropped, null params leave out __params, and JSON errors are
     * swallowed. Example: eventName "download_progress" with {"p":40} gives
     * {"__msg_type":"event","__event_id":"download_progress","__params":{"p":40}}.
     */
    @Override
    public void sendJsEvent(String eventName, JSONObject params) {
        try {
            if (TextUtils.isEmpty(eventName)) {
                return;
            }
            JSONObject msg = new JSONObject();
            msg.put("__msg_type", "event");
            msg.put("__event_id", eventName);
            if (params != null) {
                msg.put("__params", params);
            }
            sendJsMessage(msg);
        } catch (Exception e) {
        }
    }


    /**
     * Objects registered here are what mJsbridgeHelper.hasHandler and invoke look up in both call
     * paths.
     */
    @Override
    public void registerJsbridge(Object jsbridge) {
        mJsbridgeHelper.register(jsbridge);
    }

    @Override
    public void unRegisterJsbridge(Object jsbridge) {
        mJsbridgeHelper.unregister(jsbridge);
    }

    /**
     * Adds 12 fixed names, then lets the helper append its own public names to the same list.
     * getFeature caches the result, so this runs at most once per instance.
     */
    private void addPublicFeature(List<String> set) {
        set.add("config");
        set.add("appInfo");
        set.add("close");
        set.add("gallery");
        set.add("disable_swipe");
        set.add("enable_swipe");
        set.add("adInfo");
        set.add("subscribe_app_ad");
        set.add("unsubscribe_app_ad");
        set.add("download_app_ad");
        set.add("cancel_download_app_ad");
        set.add("toast");
        mJsbridgeHelper.addPublicFeature(set);
    }

    /**
     * Adds nine fixed names, then the helper's protected names and extra names, all into one list.
     * That list is what the protected privilege and the legacy feature list stand for.
     */
    private void addProtectedFeature(List<String> set) {
        set.add("get_address");
        set.add("copyToClipboard");
        set.add("openThirdApp");
        set.add("callNativePhone");
        set.add("share");
        set.add("pay");
        set.add("open");
        set.add("log_event");
        set.add("log_event_v3");
        mJsbridgeHelper.addProtectedFeature(set);
        mJsbridgeHelper.addExtraFeature(set);
    }

    /**
     * Returns the cached list for the public or protected key, building it on first use. Any other
     * key yields a new empty list each time, and that list is never cached. Example:
     * getFeature("private") returns [] without touching mFeatureMap.
     */
    @NonNull
    private List<String> getFeature(String privilege) {
        List<String> cacheSet = mFeatureMap.get(privilege);
        if (cacheSet != null) {
            return cacheSet;
        }
        ArrayList<String> result = new ArrayList<>();
        boolean shouldCache = true;
        if (F_KEY_PUBLIC.equals(privilege)) {
            addPublicFeature(result);
        } else if (F_KEY_PROTECTED.equals(privilege)) {
            addProtectedFeature(result);
        } else {
            shouldCache = false;
        }
        if (shouldCache) {
            mFeatureMap.put(privilege, result);
        }
        return result;
    }

    /**
     * Accepts a URI only when its scheme matches the bridge prefix and its host is a HOST_SET key.
     * A URI with host log_event passes; a URI with host foo, or with an http scheme, returns
     * false. Parse errors also return false.
     */
    public boolean canHandleUri(Uri uri) {
        if (null == uri) {
            return false;
        }
        try {
            String scheme = uri.getScheme();
            if (!"bytedance".equals(scheme)) {
                return false;
            }
            String host = uri.getHost();
            if (HOST_SET.containsKey(host)) {
                return true;
            }
        } catch (Exception e) {
            // ignore
        }
        return false;
    }


    /**
     * Only strings starting with SCHEMA_PREFIX are forwarded. The boolean from reportLocalEvent is
     * not used, and the else branch has no effect.
     */
    public void checkLogMsg(String logMsg) {
        if (null != logMsg && logMsg.startsWith("bytedance://")) {
            reportLocalEvent(logMsg);
        } else {
            return;
        }
    }

    /**
     * Posts the parsed URI to mHandler, so handleUri runs later on the main thread rather than in
     * the caller. Returns true once the message is queued, and false for empty input, parse errors
     * or hosts refused by canHandleUri.
     */
    private boolean reportLocalEvent(String url) {
        Logger.d(TAG, "reportLocalEvent: " + url);
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            if (canHandleUri(uri)) {
                Message msg = mHandler.obtainMessage(MSG_REPORT_LOCAL_EVENT);
                msg.obj = uri;
                mHandler.sendMessage(msg);
                return true;
            }
        } catch (Exception e) {
            // ignore
        }
        return false;
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg == null) {
            return;
        }
        switch (msg.what) {
            // Any other type in obj is ignored. Exceptions from handleUri are printed and do not
            // reach the looper.
            case MSG_REPORT_LOCAL_EVENT:
                try {
                    Uri uri = null;
                    if (msg.obj instanceof Uri) {
                        uri = (Uri) msg.obj;
                    }
                    if (uri != null) {
                        handleUri(uri);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            // On failure, a call that has a callback_id still gets a JSB_FAILED reply with code 0,
            // so the page's callback is answered.
            case MSG_JS_MSG:
                try {

                    if (msg.obj instanceof JsMsg) {
                        processJsMsg((JsMsg) msg.obj);
                    }
                } catch (Exception e) {
                    Logger.w(TAG, "processJsMsg exception: " + e);
                    // The cast cannot fail here: the try block only throws after the instanceof
                    // check has passed.
                    JsMsg failedMsg = (JsMsg) msg.obj;
                    if (!TextUtils.isEmpty(failedMsg.callback_id)) {
                        JsCallResult result = new JsCallResult(this.mJsMsgSender, failedMsg.callback_id);
                        result.setResultCode(0);
                        result.setResultRet("JSB_FAILED");
                        result.sendCallbackMsg();
                    }
                }
                break;
            // Posted 500 ms after onResume. An onPause in between sets isPageStop, and then the
            // event is skipped here.
            case MSG_TEMAI_BACK_EVENT:
                //在页面没有stop的时候发送电商停留事件
                if (!isPageStop) {
                    processTemaiGoodsEvent(mTemaiLogUri, true);
                }
                break;
        }
    }

    /**
     * 处理电商事件
     *
     * @param uri    电商事件携带数据
     * @param isBack 是否是底部跳出回调
     */
    private void processTemaiGoodsEvent(Uri uri, boolean isBack) {
        // The click path (isBack false) reports the event and remembers the click time and URI.
        // The back path reuses that URI, adds duration = back time - click time, replaces the
        // label with goods_back, and resets all three fields. Example: a click at 10 000 ms and
        // onResume at 12 500 ms give a duration of 2500.
        if (null == uri) return;
        try {
            String eventTag = uri.getQueryParameter("category");
            String tag = uri.getQueryParameter("tag");
            String label = uri.getQueryParameter("label");

            JSONObject extra = null;

            // A missing or non-numeric value or ext_value becomes 0 instead of aborting the event.
            long value = 0;
            try {
                value = Long.parseLong(uri.getQueryParameter("value"));
            } catch (Exception e) {
                value = 0;
            }

            long extValue = 0;
            try {
                extValue = Long.parseLong(uri.getQueryParameter("ext_value"));
            } catch (Exception e) {
                extValue = 0;
            }
            // extra is built only when the extra query parameter is present and parses as JSON.
            // Without it, gd_label and duration are never attached and the listener receives null.
            String jsonStr = uri.getQueryParameter("extra");
            String gdLabel = mGdLabel;
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    extra = new JSONObject(jsonStr);
                    if (!TextUtils.isEmpty(gdLabel)) {
                        extra.put("gd_label", gdLabel);
                    }
                    try {
                        if (isBack) {
                            // A duration needs a recorded click. The back time comes from onResume
                            // when it was set, or otherwise from now, as on the onPause finishing
                            // path.
                            if (mGoodClickTimeStamp > 0) {
                                if (mGoodBackTimeStamp <= 0) {
                                    mGoodBackTimeStamp = System.currentTimeMillis();
                                }
                                extra.put("duration", mGoodBackTimeStamp - mGoodClickTimeStamp);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The click branch must run after the listener arguments are read, so a click
            // overwrites any pending URI. The back branch clears the state so that one click
            // yields at most one back event.
            try {
                if (!isBack) {
                    mGoodClickTimeStamp = System.currentTimeMillis();
                    mTemaiLogUri = uri;
                } else {
                    mGoodClickTimeStamp = 0;
                    mTemaiLogUri = null;
                    mGoodBackTimeStamp = 0;
                    label = "goods_back";//给跳出底部事件中的label值修改成约定的goods back
                }
                AdWebViewBaseGlobalInfo.getEventListener().onEvent(eventTag, tag, label, value, extValue, extra);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles the log_event bridge call. When realtime_report equals 1, the flag is removed and
     * the remaining params are sent as the v3 event realtime_report. Otherwise the standard fields
     * are read with defaults (empty string or 0) but left inside params. The extra string is
     * parsed and its keys merged in flat, overwriting any keys of the same name. Example:
     * {"category":"c","extra":"{\"a\":1}"} is passed on with a:1 added and extra removed.
     */
    private void handleLogEvent(JSONObject params) {
        int realtimeInt = params.optInt("realtime_report");
        boolean realtimeReport = realtimeInt == 1;
        if (realtimeReport) {
            params.remove("realtime_report");
            AdWebViewBaseGlobalInfo.getEventListener().onEventV3("realtime_report", params);
        } else {
            String category = params.optString("category");
            String tag = params.optString("tag");
            String label = params.optString("label");
            long value = params.optLong("value");
            long extValue = params.optLong("ext_value");
            String extra = params.optString("extra");
            if (!TextUtils.isEmpty(extra)) {
                try {
                    JSONObject eJson = new JSONObject(extra);
                    params.remove("extra");
                    for (Iterator<String> it = eJson.keys(); it.hasNext(); ) {
                        String key = it.next();
                        params.put(key, eJson.opt(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            AdWebViewBaseGlobalInfo.getEventListener().onEvent(category, tag, label, value, extValue, params);
        }
    }

    /**
     * Sends nothing unless event is non-empty and params is a JSON object. The event name is
     * URL-decoded before it is sent.
     */
    private void handleLogEventV3(JSONObject params) {
        try {
            String event = params.optString("event");
            JSONObject logParams = params.optJSONObject("params");
            if (!TextUtils.isEmpty(event) && logParams != null) {
                String eventName = URLDecoder.decode(event, "UTF-8");
                AdWebViewBaseGlobalInfo.getEventListener().onEventV3(eventName, logParams);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Routes by host across the five HOST_SET keys. Any exception is logged and the URI is
     * dropped.
     */
    void handleUri(Uri uri) {
        try {
            String host = uri.getHost();
            if ("temai_goods_event".equals(host)) {
                processTemaiGoodsEvent(uri, false);
            } else if ("log_event".equals(host)) {
                // A missing or non-numeric realtime_report stays 0, which selects the plain
                // onEvent path.
                int realtimeInt = 0;
                try {
                    realtimeInt = Integer.parseInt(uri.getQueryParameter("realtime_report"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean realtimeReport = realtimeInt == 1;
                JSONObject params = new JSONObject();
                String category = null;
                String tag = null;
                String label = null;
                long value = 0;
                long extValue = 0;
                // In realtime mode every query parameter, realtime_report included, is copied as a
                // string, and the flag is removed just before sending. Otherwise the known keys
                // fill the onEvent arguments, extra is merged flat, and other keys are copied.
                // Example: query category=c&tag=t&value=3&foo=x gives
                // onEvent("c","t",null,3,0,{"foo":"x"}).
                Set<String> keys = uri.getQueryParameterNames();
                for (String key : keys) {
                    if (realtimeReport) {
                        params.put(key, uri.getQueryParameter(key));
                        continue;
                    }
                    try {
                        switch (key) {
                            case "category": {
                                category = uri.getQueryParameter(key);
                                break;
                            }
                            case "tag": {
                                tag = uri.getQueryParameter(key);
                                break;
                            }
                            case "label": {
                                label = uri.getQueryParameter(key);
                                break;
                            }
                            case "value": {
                                // A non-numeric value is caught for this key only. value stays as
                                // it was and the loop goes on with the next key.
                                value = Long.parseLong(uri.getQueryParameter(key));
                                break;
                            }
                            case "ext_value": {
                                extValue = Long.parseLong(uri.getQueryParameter(key));
                                break;
                            }
                            // Keys from extra and plain query keys share one params object, so
                            // whichever is written later wins on a name clash.
                            case "extra": {
                                String extraStr = uri.getQueryParameter(key);
                                if (!TextUtils.isEmpty(extraStr)) {
                                    try {
                                        JSONObject eJson = new JSONObject(extraStr);
                                        for (Iterator<String> it = eJson.keys(); it.hasNext(); ) {
                                            String eKey = it.next();
                                            params.put(eKey, eJson.opt(eKey));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                break;
                            }
                            default: {
                                params.put(key, uri.getQueryParameter(key));
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (realtimeReport) {
                    params.remove("realtime_report");
                    AdWebViewBaseGlobalInfo.getEventListener().onEventV3("realtime_report", params);
                } else {
                    AdWebViewBaseGlobalInfo.getEventListener().onEvent(category, tag, label, value, extValue, params);
                }
            } else if ("log_event_v3".equals(host)) {
                // Needs both event and params. Each is URL-decoded once more after
                // getQueryParameter's own decoding, and params must parse as a JSON object or
                // nothing is sent.
                try {
                    String event = uri.getQueryParameter("event");
                    String paramsStr = uri.getQueryParameter("params");
                    if (!TextUtils.isEmpty(event) && !TextUtils.isEmpty(paramsStr)) {
                        event = URLDecoder.decode(event, "UTF-8");
                        paramsStr = URLDecoder.decode(paramsStr, "UTF-8");
                        JSONObject params = new JSONObject(paramsStr);
                        AdWebViewBaseGlobalInfo.getEventListener().onEventV3(event, params);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if ("private".equals(host) || "dispatch_message".equals(host)) {
                String url = uri.toString();
                checkBridgeSchema(url);
            }

        } catch (Exception e) {
            Logger.w(TAG, "handleUri exception: " + e);
        }
    }

    /**
     * Returning to the page with a pending goods click records the back time now and reports the
     * back event 500 ms later. The message's obj is not read by handleMsg, which uses
     * mTemaiLogUri. If onPause comes within those 500 ms, the delayed event is skipped.
     */
    public void onResume() {
        isPageStop = false;
        // 返回页面时延迟上报电商停留事件
        if (mGoodClickTimeStamp > 0) {
            if (null != mTemaiLogUri) {
                String host = mTemaiLogUri.getHost();
                if ("temai_goods_event".equals(host)) {
                    mGoodBackTimeStamp = System.currentTimeMillis();
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_TEMAI_BACK_EVENT, mGoodBackTimeStamp), 500);
                }
            }
        }

        // The download manager is resumed only when it exists and the context is still alive.
        Context context = getContext();
        if (mJsDownloadManager != null && context != null) {
            mJsDownloadManager.onResume(context);
        }
    }


    /**
     * 处理电商跳出页面最后一次上报
     */
    public void onPause() {
        // Setting isPageStop first stops a pending delayed back event from reporting. When the
        // activity is finishing, that message is removed and the back event is reported at once;
        // processTemaiGoodsEvent returns early when there is no pending URI.
        isPageStop = true;
        if (null != mContextRef && mContextRef.get() instanceof Activity) {
            if (((Activity) mContextRef.get()).isFinishing()) {
                mHandler.removeMessages(MSG_TEMAI_BACK_EVENT);
                processTemaiGoodsEvent(mTemaiLogUri, true);
            }
        }
        if (mJsDownloadManager != null) {
            mJsDownloadManager.onPause();
        }
    }

    /**
     * Releases the download manager and clears the field, so later download calls do nothing until
     * a new subscribe creates another one.
     */
    public void onDestroy() {
        mJsShareHelper.onDestroy();
        if (mJsDownloadManager != null) {
            mJsDownloadManager.onDestroy();
            mJsDownloadManager = null;
        }
    }

    /**
     * Returns null once the WebView has been collected. Every caller checks for null first.
     */
    protected WebView getWebView() {
        return mWvRef != null ? mWvRef.get() : null;
    }

    protected Context getContext() {
        return mContextRef != null ? mContextRef.get() : null;
    }

    /**
     * Asks mJsDataProvider to fill a map and returns the entry for key. It returns null when there
     * is no provider, the key is empty, or the provider leaves the key unset.
     */
    public Object queryContextData(String key, Object... args) {
        HashMap<String, Object> result = new HashMap<String, Object>();
        queryContextData(key, args, result);
        return result.get(key);
    }

    private void queryContextData(String key, Object[] args, HashMap<String, Object> result) {
        if (result == null || null == key || key.length() == 0) {
            return;
        }
        if (mJsDataProvider != null) {
            mJsDataProvider.queryContextData(key, args, result);
        }
    }

    /**
     * Serializes msg into a call to _handleMessageFromToutiao on the page's bridge object, loaded
     * as a javascript: URL. Messages are dropped when the WebView is gone.
     */
    private void sendJsMessage(JSONObject msg) {
        if (msg == null) {
            return;
        }
        WebView wv = getWebView();
        if (wv != null) {
            String jsMsg = "javascript:ToutiaoJSBridge._handleMessageFromToutiao(" + msg.toString() + ")";
            LoadUrlUtils.loadUrl(wv, jsMsg);
            Logger.v(TAG, "js_msg " + jsMsg);
        }
    }

    /**
     * Handles the two-step queue protocol. The exact dispatch_message/ URL makes the page flush
     * its queue through _fetchQueue(). The page answers with
     * private/setresult/SCENE_FETCHQUEUE&<payload>; the scene id lies between the prefix and the
     * first '&', and the payload is everything after it.
     */
    public void checkBridgeSchema(String url) {
        if (url == null) {
            return;
        }
        if (!url.startsWith(SCHEMA_PREFIX)) {
            return;
        }

        try {
            if (url.equals("bytedance://dispatch_message/")) {
                WebView wv = getWebView();
                if (wv != null) {
                    LoadUrlUtils.loadUrl(wv, "javascript:ToutiaoJSBridge._fetchQueue()");
                }
            } else if (url.startsWith("bytedance://private/setresult/")) {
                int index = "bytedance://private/setresult/".length();
                int ampersandIndex = url.indexOf('&', index);
                // indexOf returns -1 when there is no '&', so such URLs are ignored. An '&' right
                // after the prefix gives an empty scene id, which never matches.
                if (ampersandIndex <= 0) {
                    return;
                }

                String sceneId = url.substring(index, ampersandIndex);
                String msgQueue = url.substring(ampersandIndex + 1);
                if (sceneId.equals("SCENE_FETCHQUEUE") && msgQueue.length() > 0) {
                    parseMsgQueue(msgQueue);
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Returns true when the caller should send the result now, and false when JsConfigHelper will
     * send it later through onConfigLoaded. A missing client_id (clientID is tried as well) gives
     * JSB_PARAM_ERROR; a missing or non-http page URL gives code 0. A null item means the config
     * is still loading, so the prompt send is turned off.
     */
    private boolean config(JSONObject param, final JsCallResult result) throws Exception {
        String clientId = param != null ? (param.has("client_id") ? param.optString("client_id") : param.optString("clientID")) : null;
        if (TextUtils.isEmpty(clientId)) {
            result.setResultCode(0);
            result.setResultRet("JSB_PARAM_ERROR");
            return true;
        }
        WebView webView = getWebView();
        String url = webView != null ? webView.getUrl() : null;
        if (TextUtils.isEmpty(url)) {
            result.setResultCode(0);
            return true;
        }
        if (!UrlUtils2.isHttpUrl(url)) {
            result.setResultCode(0);
            return true;
        }
        try {
            String host = Uri.parse(url).getHost();
            JsConfigHelper.JsConfigItem item = JsConfigHelper.getInstance().getConfig(host, clientId, result, new JsConfigHelper.ConfigCallback() {

                @Override
                public void onConfigLoaded(JsConfigHelper.JsConfigItem item, JsCallResult result) {
                    result.sendCallbackMsg();
                }
            });
            if (item == null) {
                result.setIsSendCallbackPromptly(false);
                return false;
            }
        } catch (Exception e) {
            result.setResultCode(0);
            result.setResultRet("JSB_FAILED");
            return true;
        }
        return true;
    }

    /**
     * Only messages of type call are handled. config goes to ConfigJsBridgeContext; any other
     * function goes to OldJsBridgeContext, which carries mFeatureList and the protected names as
     * the legacy list. When the dispatcher declines, a registered subscriber may still run, but
     * only if the auth filter answers TRUE for the page URL. When the URL or the filter is null,
     * no reply is sent at all.
     */
    private void processJsMsg(final JsMsg jsMsg) throws Exception {
        if (!"call".equals(jsMsg.type)) {
            return;
        }
        WebView webView = getWebView();
        if (webView == null) {
            return;
        }
        String url = webView.getUrl();
        JsCallRequest data = new JsCallRequest(new JSONObject(), jsMsg.func);
        data.setCallbackId(jsMsg.callback_id);
        data.setParams(jsMsg.params);
        data.setFunction(jsMsg.func);
        data.setType(jsMsg.type);
        data.setVersion(jsMsg.version);
        if ("config".equals(jsMsg.func)) {
            JsBridgeDispatcher.INSTANCE.dispatch(data,
                    new ConfigJsBridgeContext(new WebViewWrapper(webView), jsMsg.callback_id, url));
        } else {
            OldJsBridgeContext oldJsBridgeContext = new OldJsBridgeContext(new WebViewWrapper(webView), data.getCallbackId(), url);
            oldJsBridgeContext.setJsType(data.getType());
            oldJsBridgeContext.setJsVersion(data.getVersion());
            oldJsBridgeContext.setFeatureList(mFeatureList);
            oldJsBridgeContext.setLegacyFeatureList(new JSONArray(getFeature("protected")));
            oldJsBridgeContext.setJsName(jsMsg.func);
            if (!JsBridgeDispatcher.INSTANCE.dispatch(data, oldJsBridgeContext)) {
                final JsCallResult result = new JsCallResult(this.mJsMsgSender, jsMsg.callback_id);
                // try to trigger subscriber
                if (mJsbridgeHelper.hasHandler(jsMsg.func)) {
                    String privilege = judgeBridgeMethodPrivilege(jsMsg);
                    Logger.e(TAG, "unable to handle JSB call:" + jsMsg.func);
                    JSPrivilegeAuthFilter filter = JSPrivilegeAuthFilter.inst();
                    if (url != null && filter != null) {
                        boolean canAuth = false;
                        // A function outside both feature lists never reaches the filter and is
                        // answered with JSB_NO_PERMISSION. Any filter answer other than TRUE is
                        // refused the same way.
                        if (!CAN_NOT_JUDGE_METHOD_PRIVILEGE.equals(privilege)) {
                            SubscriberMethodInfo methodInfo = new SubscriberMethodInfo(null,
                                    jsMsg.func,
                                    privilege,
                                    null,
                                    null);
                            switch (filter.newJsAuth(url, methodInfo)) {
                                case TRUE:
                                    canAuth = true;
                                    break;
                            }
                        }
                        if (canAuth) {
                            mJsbridgeHelper.invoke(jsMsg.func, jsMsg.params, result);
                            // A subscriber can turn off the prompt send and reply later through
                            // the same JsCallResult.
                            if (result.getIsSendCallbackPromptly()) {
                                result.sendCallbackMsg();
                            }
                        } else {///权限: 拒绝 或者 不确定
                            result.setResultCode(0);
                            result.setResultRet("JSB_NO_PERMISSION");
                            result.sendCallbackMsg();
                        }
                    }
                } else {
                    // Neither the dispatcher nor a subscriber handles this name, so the page
                    // receives JSB_NO_HANDLER unless the prompt send was turned off.
                    result.setResultCode(0);
                    result.setResultRet("JSB_NO_HANDLER");
                    if (result.getIsSendCallbackPromptly()) {
                        result.sendCallbackMsg();
                    }
                }
            }
        }
    }

    /**
     * @param jsMsg
     * @return privilegeValue 权限值: public, protected 或 CAN_NOT_JUDGE_METHOD_PRIVILEGE
     */
    private String judgeBridgeMethodPrivilege(JsMsg jsMsg) {
        // The public list is checked first, so a name present in both lists counts as public.
        String func = jsMsg.func;
        List<String> featurePublic = getFeature(F_KEY_PUBLIC);
        if (featurePublic.contains(func)) {
            return F_KEY_PUBLIC;
        }
        List<String> featureProtected = getFeature(F_KEY_PROTECTED);
        if (featureProtected.contains(func)) {
            return F_KEY_PROTECTED;
        }
        return CAN_NOT_JUDGE_METHOD_PRIVILEGE;
    }

    private AdWebViewExtendedJsbridge getTTAdJsbridge() {
        return mTTAdJsbridge != null ? mTTAdJsbridge.get() : null;
    }

    /**
     * Also used as cache keys in mFeatureMap. Call sites that pass the literals public and
     * protected rely on these same strings.
     */
    private static final String F_KEY_PUBLIC = "public";
    private static final String F_KEY_PROTECTED = "protected";

    /**
     * Permission follows the page host. When UrlHelper.isValidHost accepts it (isSafeDomain),
     * every function is allowed and config is answered directly. Otherwise a call is allowed if it
     * is public or listed in the cached config's callList. appInfo is answered whether or not it
     * is allowed, but getAppInfo limits the ids it includes. After running, names in neither
     * feature list are reported as JSB_NO_HANDLER.
     */
    private void processJsMsgOld(JsMsg jsMsg) throws Exception {
        WebView webView = getWebView();
        if (webView == null) {
            return;
        }

        JsCallResult result = new JsCallResult(this.mJsMsgSender, jsMsg.callback_id);

        boolean isSafeDomain = false;
        String url = webView.getUrl();
        JsConfigHelper.JsConfigItem config = null;
        String host = null;
        try {
            Uri uri = Uri.parse(url);
            host = uri.getHost();
            isSafeDomain = UrlHelper.isValidHost(host);
        } catch (Exception exception) {
            // ignore
        }

        if ("config".equals(jsMsg.func)) {
            if (!TextUtils.isEmpty(jsMsg.callback_id)) {
                // For an accepted host the default result is sent at once. Otherwise config()
                // decides, and a false return means onConfigLoaded sends the result later.
                if (isSafeDomain || config(jsMsg.params, result)) {
                    result.sendCallbackMsg();
                }
            }
            return;
        }

        if (!isSafeDomain && host != null) {
            // Reads only the cached config; an uncached host leaves config null, so only public
            // functions are allowed.
            config = JsConfigHelper.getInstance().getConfigFromCache(host);
        }

        boolean isAllowedCall = isSafeDomain ? true : (getFeature("public").contains(jsMsg.func));

        if (!isAllowedCall && host != null) {
            if (config != null && config.callList.contains(jsMsg.func)) {
                isAllowedCall = true;
            }
        }

        if ("appInfo".equals(jsMsg.func)) {
            if (!TextUtils.isEmpty(jsMsg.callback_id)) {
                getAppInfo(result, config, isSafeDomain);
                result.sendCallbackMsg();
            }
            return;
        }

        if (!isAllowedCall) {
            result.setResultCode(0);
            result.setResultRet("JSB_NO_PERMISSION");
            result.sendCallbackMsg();
            return;
        }

        processJsMsg(jsMsg, result);

        // Without a callback id the handler still runs, but its result is never sent.
        if (TextUtils.isEmpty(jsMsg.callback_id)) {
            return;
        }

        if (!getFeature("public").contains(jsMsg.func)
                && !getFeature("protected").contains(jsMsg.func)) {
            result.setResultCode(0);
            result.setResultRet("JSB_NO_HANDLER");
        }

        if (result.getIsSendCallbackPromptly()) {
            result.sendCallbackMsg();
        }
    }

    /**
     * Registered subscriber handlers are tried before the built-in names, so a subscriber for
     * close or pay replaces the built-in behaviour. An unknown name does nothing and leaves the
     * result as created.
     */
    private void processJsMsg(final JsMsg msg, final JsCallResult result) throws Exception {
        String func = msg.func;
        JSONObject params = msg.params;
        if (mJsbridgeHelper.hasHandler(func)) {
            mJsbridgeHelper.invoke(func, params, result);
        } else if ("close".equals(func)) {
            closePage();
        } else if ("get_address".equals(func)) {
            // The address comes from the global mutable params getter. Coordinates are sent as
            // strings, and a null address gives code 0 with status failed.
            Address address = AdWebViewBaseGlobalInfo.getMutableParamsGetter().getAddress();
            try {
                if (null != address) {
                    JSONObject object = new JSONObject();
                    object.put("longitude", String.valueOf(address.getLongitude()));
                    object.put("latitude", String.valueOf(address.getLatitude()));
                    object.put("province", address.getAdminArea());
                    object.put("locality", address.getLocality());
                    object.put("sub_locality", address.getSubLocality());
                    result.addExtraResult("address_info", object);
                    result.addExtraResult("status", "suceess");
                } else {
                    result.addExtraResult("status", "failed");
                    result.setResultCode(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("gallery".equals(func)) {
            AdWebViewExtendedJsbridge ttJsbridge = getTTAdJsbridge();
            if (ttJsbridge != null) {
                ttJsbridge.gallery(params, result);
            }
        } else if ("share".equals(func)) {
            mJsShareHelper.share(params, result);
        } else if ("copyToClipboard".equals(func)) {
            String content = params != null ? params.optString("content") : null;
            Context context = getContext();
            if (context != null && !TextUtils.isEmpty(content)) {
                // The clip is stored with an empty label. A missing context or empty content gives
                // code 0.
                ClipboardCompat.setText(context, "", content);
            } else {
                result.setResultCode(0);
            }
        } else if ("openThirdApp".equals(func)) {
            openThirdApp(params, result);
        } else if ("disable_swipe".equals(func)) {
            AdWebViewExtendedJsbridge ttJsbridge = getTTAdJsbridge();
            if (ttJsbridge != null) {
                ttJsbridge.disableSwipe(result);
            }
        } else if ("enable_swipe".equals(func)) {
            AdWebViewExtendedJsbridge ttJsbridge = getTTAdJsbridge();
            if (ttJsbridge != null) {
                ttJsbridge.enableSwipe(result);
            }
        } else if ("pay".equals(func)) {
            Context context = getContext();
            // Payment needs an Activity context; otherwise the reply is JSB_FAILED.
            if (context != null && context instanceof Activity) {
                AdWebViewPayManager.inst().pay((Activity) context, params, result);
            } else {
                result.setResultCode(0);
                result.setResultRet("JSB_FAILED");
            }
        } else if ("adInfo".equals(func)) {
            // Each value comes from IJsDataProvider, and keys the provider does not fill are added
            // as null.
            result.addExtraResult("cid", queryContextData("cid"));
            result.addExtraResult("log_extra", queryContextData("log_extra"));
            result.addExtraResult("ad_extra_data", queryContextData("ad_extra_data"));
        } else if ("subscribe_app_ad".equals(func)) {
            subscribeAppAd(params);
        } else if ("unsubscribe_app_ad".equals(func)) {
            unsubscribeAppAd(params);
        } else if ("download_app_ad".equals(func)) {
            downloadAppAd(params);
        } else if ("cancel_download_app_ad".equals(func)) {
            cancelDownloadAppAd(params);
        } else if ("callNativePhone".equals(msg.func)) {
            callNativePhone(params, result);
        } else if ("toast".equals(msg.func)) {
            showToast(params);
        } else if ("requestChangeOrientation".equals(msg.func)) {
            // Missing params give JSB_PARAM_ERROR. optInt returns 0 when orientation is absent,
            // which means portrait. Values other than 0 or 1 leave the orientation unchanged but
            // still report success.
            if (params == null) {
                result.setResultRet("JSB_PARAM_ERROR");
                result.setResultCode(0);
                return;
            }
            int orientation = params.optInt("orientation");
            Context context = mContextRef != null ? mContextRef.get() : null;
            if (context == null || !(context instanceof Activity)) {
                result.setResultCode(0);
                return;
            }
            if (orientation == 0) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (orientation == 1) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if ("open".equals(func)) {
            open(params);
        } else if ("log_event".equals(func)) {
            handleLogEvent(params);
        } else if ("log_event_v3".equals(func)) {
            handleLogEventV3(params);
        }
    }

    /**
     * Decodes the payload with Base64 NO_WRAP into a JSON array of call objects with __msg_type,
     * __callback_id, func, params and JSSDK. Each entry with both a type and a func is posted as
     * its own MSG_JS_MSG, so calls run in queue order. The first parse error stops the loop;
     * entries already posted still run.
     */
    private void parseMsgQueue(String msgQueue) {
        try {
            String invokeMsgQueue = new String(Base64.decode(msgQueue, Base64.NO_WRAP));
            Logger.d(TAG, invokeMsgQueue);
            JSONArray messages = new JSONArray(invokeMsgQueue);
            int count = messages.length();
            for (int i = 0; i < count; ++i) {
                JSONObject message = messages.getJSONObject(i);
                JsMsg jsMsg = new JsMsg();
                jsMsg.type = message.getString("__msg_type");
                // The null fallback keeps callback_id null when it is absent, so callers can test
                // it with TextUtils.isEmpty.
                jsMsg.callback_id = message.optString("__callback_id", null);
                jsMsg.func = message.optString("func");
                jsMsg.params = message.optJSONObject("params");
                jsMsg.version = message.optInt("JSSDK");
                if (!TextUtils.isEmpty(jsMsg.type) && !TextUtils.isEmpty(jsMsg.func)) {
                    Message msg = mHandler.obtainMessage(MSG_JS_MSG);
                    msg.obj = jsMsg;
                    mHandler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            Logger.w(TAG, "failed to parse jsbridge msg queue " + msgQueue);
        }
    }

    /**
     * Requires an http(s) URL with a host, then defers to UrlHelper.isValidHost. Any parse failure
     * returns false.
     */
    public boolean isSafeDomain(String url) {
        if (!UrlUtils2.isHttpUrl(url)) {
            return false;
        }

        try {
            Uri uri = Uri.parse(url);
            String domain = uri.getHost();
            if (domain == null) {
                return false;
            }
            return UrlHelper.isValidHost(domain);
        } catch (Exception e) {
            // ignore
        }
        return false;
    }

    /**
     * Only an Activity context can be closed; any other context is ignored without an error code.
     */
    private void closePage() {
        Context context = mContextRef != null ? mContextRef.get() : null;
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * The first call fills mFeatureList with public then protected names, and later calls reuse
     * it. Device and user ids are added for an isSafeDomain host, or when the config's infoList
     * names them, and never when they are empty. Example: a config with infoList ["device_id"]
     * adds device_id but not user_id.
     */
    private void getAppInfo(JsCallResult result, JsConfigHelper.JsConfigItem config, boolean isSafeDomain) throws Exception {
        if (!mFeatureListInited) {
            mFeatureListInited = true;
            try {
                for (String func : getFeature("public")) {
                    mFeatureList.put(func);
                }

                for (String func : getFeature("protected")) {
                    mFeatureList.put(func);
                }
            } catch (Exception e) {
                // ignore
            }
        }

        AdWebViewAppInfoGetter mutableParamsGetter = AdWebViewBaseGlobalInfo.getMutableParamsGetter();
        AdWebViewCommonParams commonParams = AdWebViewBaseGlobalInfo.getCommonParams();

        result.addExtraResult("appName", commonParams.appName);
        result.addExtraResult("aid", commonParams.appId);
        result.addExtraResult("appVersion", commonParams.appVersion);
        result.addExtraResult("channel", commonParams.channel);

        result.addExtraResult("versionCode", commonParams.versionCode);
        result.addExtraResult("netType", NetworkUtils.getNetworkAccessType(getContext()));
        result.addExtraResult("supportList", mFeatureList);

        boolean addDeviceInfo = false;
        boolean addUserInfo = false;
        if (isSafeDomain) {
            addDeviceInfo = true;
            addUserInfo = true;
        } else if (config != null) {
            addDeviceInfo = config.infoList.contains("device_id");
            addUserInfo = config.infoList.contains("user_id");
        }

        String deviceId = mutableParamsGetter.getDeviceId();

        if (addDeviceInfo && !TextUtils.isEmpty(deviceId)) {
            result.addExtraResult("device_id", deviceId);
        }

        String userId = mutableParamsGetter.getUserId();

        if (addUserInfo && !TextUtils.isEmpty(userId)) {
            result.addExtraResult("user_id", userId);
        }
    }

    /**
     * Starting the app's own package returns quietly with the default result. An explicit
     * component (pkg_class) is tried first, with a fallback to the package's launch intent; when
     * both fail, the code is 0. A missing package name or context gives JSB_PARAM_ERROR.
     */
    private void openThirdApp(JSONObject params, JsCallResult result) {
        String packageName = params != null ? params.optString("pkg_name") : null;
        String pageName = params != null ? params.optString("pkg_class") : null;

        Context context = getContext();
        if (context != null && !TextUtils.isEmpty(packageName)) {
            boolean startSelf = packageName.equals(context.getPackageName());
            if (startSelf) {
                return;
            }
            Intent intent = null;
            if (!TextUtils.isEmpty(pageName)) {
                intent = new Intent();
                intent.setComponent(new ComponentName(packageName, pageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            if (startIntent(context, intent)) {
                return;
            }

            intent = ToolUtils.getLaunchIntentForPackage(context, packageName);
            if (!startIntent(context, intent)) {
                result.setResultCode(0);
            }
        } else {
            result.setResultCode(0);
            result.setResultRet("JSB_PARAM_ERROR");
        }
    }

    /**
     * 实际启动页面
     */
    private boolean startIntent(Context context, Intent intent) {
        // Returns false instead of throwing when there is no context or intent, or when
        // startActivity fails, so openThirdApp can try its fallback.
        if (context == null || intent == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Empty text shows nothing. Any non-empty icon_type other than icon_success uses the close
     * drawable.
     */
    private void showToast(JSONObject data) {
        Context context = getContext();
        if (data == null || context == null) {
            return;
        }
        try {
            String text = data.optString("text");
            String iconType = data.optString("icon_type");
            if (TextUtils.isEmpty(text)) {
                return;
            }
            if (!TextUtils.isEmpty(iconType)) {
                int resId = "icon_success".equals(iconType) ? R.drawable.webview_sdk_doneicon_popup_textpage : R.drawable.webview_sdk_close_popup_textpage;
                Drawable drawable = context.getResources().getDrawable(resId);
                ToastUtils.showToast(context, text, drawable);
            } else {
                ToastUtils.showToast(context, text);
            }
        } catch (Exception e) {
        }
    }

    /*
     * Implements the public {@code jsb_call("callNativePhone", params, onCallback);}.
     * Open phone screen and fill in the tel_num into input
     *
     * @param params js params
     * @param result js call result
     */
    private void callNativePhone(JSONObject params, JsCallResult result) throws JSONException {
        // Null params give JSB_PARAM_ERROR. An empty tel_num does nothing but still reports
        // success. When the SIM state is absent, a toast is shown and the code is 0 instead of
        // opening the phone screen.
        if (params == null) {
            result.setResultCode(0);
            result.setResultRet("JSB_PARAM_ERROR");
            return;
        }
        Context context = mContextRef != null ? mContextRef.get() : null;
        if (context == null) {
            result.setResultCode(0);
            return;
        }
        String num = params.optString("tel_num");
        if (!TextUtils.isEmpty(num)) {
            TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tManager != null && TelephonyManager.SIM_STATE_ABSENT == tManager.getSimState()) {
                ToastUtils.showToast(context, R.string.webview_sdk_sim_card_error);
                result.setResultCode(0);
                return;
            }
            ToolUtils.startPhoneScreen(context, num);
        }
    }

    private void open(JSONObject params) {
        try {
            Context context = mContextRef != null ? mContextRef.get() : null;
            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            }

            if (activity == null) {
                return;
            }

            String name = params.optString("type");
            if (TextUtils.isEmpty(name)) {
                return;
            }

            if (name.indexOf(':') >= 0) {
                // do not open schema
                return;
            }

            String protocol = "sslocal://" + name;

            Map<String, String> map = new HashMap<String, String>();
            JSONObject args = params.optJSONObject("args");
            if (args != null && args.length() > 0) {
                for (Iterator<String> it = args.keys(); it.hasNext(); ) {
                    String key = it.next();
                    map.put(key, String.valueOf(args.get(key)));
                }
            }

            String schema = UrlUtils.buildUrl(protocol, map);
            Logger.v(TAG, "js open: " + schema);
            AdWebViewBaseGlobalInfo.getSchemaHandler().handleSchema(schema);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Called back by the download flow. The label is placed inside single quotes in the script,
     * and unlike the other two callbacks an empty label is still sent.
     */
    @Override
    public void callWebGameComplete(String label) {
        WebView webView = getWebView();
        if (webView != null) {
            LoadUrlUtils.loadUrl(webView, "javascript:" + "onGameComplete('" + label + "')");
        }
    }

    @Override
    public void callWebGameDownloadProgress(String label, int progress) {
        WebView webView = getWebView();
        if (webView != null && !TextUtils.isEmpty(label)) {
            // The progress int is sent as a quoted string argument.
            LoadUrlUtils.loadUrl(webView, "javascript:" + "onGameProgress('" + label + "','" + progress + "')");
        }

    }

    @Override
    public void callWebGameStart(String label) {
        WebView webView = getWebView();
        if (webView != null && !TextUtils.isEmpty(label)) {
            LoadUrlUtils.loadUrl(webView, "javascript:" + "onGameStart('" + label + "')");
        }
    }

    /**
     * One queued page call as parsed by parseMsgQueue. callback_id may be null, and version comes
     * from the JSSDK field, defaulting to 0.
     */
    public static class JsMsg {
        public String type;
        public String callback_id;
        public String func;
        public JSONObject params;
        public int version;
    }

    /**
     * Puts the value for key into result; queryContextData reads back only that key.
     */
    public interface IJsDataProvider {

        void queryContextData(String key, Object[] args, HashMap<String, Object> result);
    }

    /**
     * Creates the manager at most once. Its listener forwards every download event to the page
     * through sendJsEvent.
     */
    private void registerJsDownloadManager() {
        if (mJsDownloadManager == null) {
            mJsDownloadManager = AdWebViewJsAppDownloadManager.createJsDownloadManager(new AdWebViewJsDownloadListener() {
                @Override
                public void sendJsMsg(String eventName, JSONObject params) {
                    TTAdAndroidObject.this.sendJsEvent(eventName, params);
                }
            });
        }
    }

    /**
     * The only call that creates the download manager. The manager is created even when the
     * context is gone, although the subscribe itself is then skipped.
     */
    private void subscribeAppAd(JSONObject params) {
        registerJsDownloadManager();
        Context context = getContext();
        if (context != null) {
            mJsDownloadManager.subscribeJsAppAd(context, params);
        }
    }

    private void unsubscribeAppAd(JSONObject params) {
        if (mJsDownloadManager != null) {
            mJsDownloadManager.unSubscribeJsAppAd(params);
        }
    }

    /**
     * Does nothing when no subscribe has created the manager yet, or when onDestroy has cleared
     * it.
     */
    private void downloadAppAd(JSONObject params) {
        Context context = getContext();
        if (context != null && mJsDownloadManager != null) {
            mJsDownloadManager.downloadJsAppAd(context, params);
        }
    }

    private void cancelDownloadAppAd(JSONObject params) {
        if (mJsDownloadManager != null) {
            mJsDownloadManager.cancelDownloadJsAppAd(params);
        }
    }
}
