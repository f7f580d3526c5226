/*
 * Bridge context that sends replies and events to the page with the older message format. Callback
 * results and named events are each wrapped in a JSON envelope with a "__msg_type" field. They are
 * delivered by loading a script that passes the envelope to the page's bridge handler function.
 * Scripts load on the main thread, either right away or posted through a handler built on the main
 * looper. The JS version, name, type and feature lists are plain values that callers set and read
 * back.
 */
package com.ss.android.adwebview.bridge;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.bridge.js.delegate.JsBridgeDelegate;
import com.bytedance.sdk.bridge.js.spec.JsBridgeContext;
import com.bytedance.sdk.bridge.js.webview.IWebView;
import com.bytedance.sdk.bridge.js.webview.WebViewWrapper;
import com.bytedance.sdk.bridge.model.BridgeResult;
import com.ss.android.ad.utils.Logger;
import com.ss.android.ad.utils.WeakHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OldJsBridgeContext extends JsBridgeContext implements WeakHandler.IHandler {

    private int jsVersion;
    private String jsName;
    private String jsType;
    private JSONArray featureList;
    private JSONArray legacyFeatureList;
    private static final String TAG = "OldJsBridgeContext";

    /**
     * Created on the main looper so that sendJsMessage can move script loading onto the UI thread
     * when called from another thread.
     */
    private WeakHandler mHandler;

    public OldJsBridgeContext(@NonNull IWebView iWebView, @Nullable String callBackId, @NonNull String accessorWebUrl) {
        super(iWebView, callBackId, accessorWebUrl);
        mHandler = new WeakHandler(Looper.getMainLooper(), this);
    }

    @Override
    public void callback(@NonNull BridgeResult bridgeResult) {
        WebView webView = getWebView();
        // With no callback id the page cannot match a reply, so nothing is sent. A context created
        // with a null id can still send events.
        if (TextUtils.isEmpty(getCallBackId()))
            return;

        if (webView == null) {
            Logger.e(TAG, "webView == null)");
            return;
        }

        JSONObject jsonObject = bridgeResult.getData();
        if (jsonObject == null)
            jsonObject = new JSONObject();

        // A code of -1 is always added to the payload, even when data is present, so the page can
        // tell the failure apart.
        if (bridgeResult.getCode() == -1) {
            try {
                jsonObject.put(BridgeConstants.KEY_CODE, bridgeResult.getCode());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Keeps the page from getting an empty object: a result with no data and code 1 is sent as
        // {"code":1}. A -1 result has already gained its code above, so this step skips it.
        if ("{}".equals(jsonObject.toString())) {
            try {
                jsonObject.put(BridgeConstants.KEY_CODE, bridgeResult.getCode());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        sendCallbackMsg(getCallBackId(), jsonObject, new WebViewWrapper(webView));
    }

    @Override
    public void handleMsg(Message msg) {

    }

    /**
     * The envelope looks like {"__msg_type":"callback","__callback_id":id,"__params":data}.
     * "__params" is left out when the data is null. JSON errors are logged and nothing is sent.
     */
    public void sendCallbackMsg(String callBackId, JSONObject jsonObject, IWebView iWebView) {
        try {
            JSONObject callbackResult = new JSONObject();
            callbackResult.put("__msg_type", "callback");
            callbackResult.put("__callback_id", callBackId);
            if (jsonObject != null) {
                callbackResult.put("__params", jsonObject);
            }
            sendJsMessage(iWebView, callbackResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分发 上报来的 event和callback消息
     *
     * @param iWebView webView对象
     * @param jsonObj  准备发送的实体
     */
    private void sendJsMessage(final IWebView iWebView, JSONObject jsonObj) {
        if (jsonObj == null) {
            return;
        }
        // The "&&" guard makes the script do nothing when the page has not defined the handler,
        // instead of throwing in the page.
        final String script = "javascript:window.ToutiaoJSBridge._handleMessageFromToutiao && window.ToutiaoJSBridge._handleMessageFromToutiao("
                + jsonObj.toString() + ")";
        // Loading into the web view must happen on the UI thread, so calls from worker threads are
        // posted to the main looper.
        if (isMainThread()) {
            JsBridgeDelegate.INSTANCE.loadJs(iWebView, script);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    JsBridgeDelegate.INSTANCE.loadJs(iWebView, script);
                }
            });
        }
    }

    private boolean isMainThread() {
        // Both checks must pass: the current looper is the main one and the current thread is the
        // main looper's thread.
        return Looper.myLooper() == Looper.getMainLooper() && Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public int getJsVersion() {
        return jsVersion;
    }

    public String getJsType() {
        return jsType;
    }

    public JSONArray getFeatureList() {
        return featureList;
    }

    public JSONArray getLegacyFeatureList() {
        return legacyFeatureList;
    }

    public void setJsVersion(int jsVersion) {
        this.jsVersion = jsVersion;
    }

    public void setJsType(String jsType) {
        this.jsType = jsType;
    }

    public void setFeatureList(JSONArray featureList) {
        this.featureList = featureList;
    }

    public void setLegacyFeatureList(JSONArray legacyFeatureList) {
        this.legacyFeatureList = legacyFeatureList;
    }

    public void setJsName(String jsName) {
        this.jsName = jsName;
    }

    public String getJsName() {
        return jsName;
    }

    /**
     * 给Js端发事件交互消息
     * 与sendEventMsg执行的是同一个方法
     *
     * @param eventName js事件名称
     * @param eventMsg  传递给js的参数
     */
    public void sendJsMsg(String eventName, JSONObject eventMsg) {
        // Same as sendEventMsg; it is kept as a second name for the same call.
        sendEventMsg(eventName, eventMsg);
    }

    /**
     * 给Js端发事件交互消息
     *
     * @param eventName js事件名称
     * @param eventMsg  传递给js的参数
     */
    public void sendEventMsg(String eventName, JSONObject eventMsg) {
        try {
            // An event without a name is dropped, because the page dispatches events by
            // "__event_id".
            if (TextUtils.isEmpty(eventName)) {
                return;
            }
            JSONObject result = new JSONObject();
            result.put("__msg_type", "event");
            result.put("__event_id", eventName);
            if (eventMsg != null) {
                result.put("__params", eventMsg);
            }
            WebView webView = getWebView();
            // Events whose web view is gone are dropped without an error.
            if (webView != null) {
                sendJsMessage(new WebViewWrapper(webView), result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
