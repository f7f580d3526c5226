/*
 * Builds bridge messages for the web page and delivers them by loading a javascript: URL into the
 * WebView. sendEvent and sendCallback wrap a payload as an event or as a callback reply and pass
 * it to evaluateMessage. evaluateMessage inlines the JSON and calls the page's handler only if the
 * page defines it.
 */
package com.ss.android.adlpwebview.jsb;

import android.text.TextUtils;
import android.webkit.WebView;

import com.ss.android.ad.util.WebViewHelper;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

import org.json.JSONObject;

public class JsbCommunicator {

    /**
     * 构造JS调用消息并向JS端发送
     *
     * @param webView WebView
     * @param eventName 事件名
     * @param params 事件参数
     */
    public static void sendEvent(WebView webView, String eventName, JSONObject params) {
        // Empty or null event names are dropped. putOpt skips null values, so null params only
        // leave out __params, and a null callbackId in sendCallback leaves out __callback_id.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        try {
            JSONObject msg = new JSONObject();
            msg.putOpt("__msg_type", "event");
            msg.putOpt("__event_id", eventName);
            msg.putOpt("__params", params);
            evaluateMessage(webView, msg);
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().e("JsbCommunicator",
                    e.getMessage(), e);
        }
    }

    /**
     * 构造JS调用消息并向JS端发送
     *
     * @param webView WebView
     * @param callbackId String
     * @param result JSONObject
     */
    public static void sendCallback(WebView webView, String callbackId, JSONObject result) {
        try {
            JSONObject msg = new JSONObject();
            msg.putOpt("__msg_type", "callback");
            msg.putOpt("__callback_id", callbackId);
            msg.putOpt("__params", result);
            evaluateMessage(webView, msg);
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().e("JsbCommunicator",
                    e.getMessage(), e);
        }
    }

    public static void evaluateMessage(WebView webView, JSONObject msg) {
        if (webView == null || msg == null) {
            AdWebViewBaseGlobalInfo.getLogger()
                    .e("JsbCommunicator", "webView == null || msg == null");
            return;
        }
        // The message JSON is inlined as a script object literal, and the && guard turns the call
        // into a no-op on pages that do not define the handler function.
        WebViewHelper.loadUrl(webView, "javascript:"
                + "window.ToutiaoJSBridge._handleMessageFromToutiao"
                + " && ToutiaoJSBridge._handleMessageFromToutiao(" + msg.toString() + ")");
    }
}
