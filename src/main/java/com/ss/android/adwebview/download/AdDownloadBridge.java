/*
 * Turns download messages from a web page into dispatcher calls. Each message method reads the
 * message's "data" object and parses it into a new JsonDownloadInfo. It then passes both to one
 * AdDownloadDispatcher built around the given JsMessageSender. subscribe and start also record the
 * web view's current URL as the deeplink web URL, and the lifecycle calls are forwarded unchanged.
 */
package com.ss.android.adwebview.download;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ss.android.adwebview.base.service.download.model.JsonDownloadInfo;

import org.json.JSONObject;

public class AdDownloadBridge {
    public static final String TAG = AdDownloadBridge.class.getSimpleName();
    private final JsMessageSender messageSender;
    /**
     * Created once in the constructor with the same sender, and receives every call the bridge
     * makes.
     */
    private final AdDownloadHandler dispatcher;

    private AdDownloadBridge(JsMessageSender messageSender) {
        this.messageSender = messageSender;
        dispatcher = new AdDownloadDispatcher(this.messageSender);
    }

    /**
     * A null sender is accepted, but then cancel returns early and the dispatcher ignores
     * subscribe and unsubscribe.
     */
    public static AdDownloadBridge create(JsMessageSender messageSender) {
        return new AdDownloadBridge(messageSender);
    }

    // 无数据返回 0，已知来源返回 2，其余返回 1
    private int resolveAdType(JSONObject data) {
        if (data == null) {
            return 0;
        }
        // For example, {"source":"pgc"} or {"card_type":3} gives 2, while {"source":"other"} with
        // no card_type gives 0 here and then 1.
        int ret = isFromKnownSource(data) ? 2 : 0;
        if (ret == 0) {
            ret = 1;
        }
        return ret;
    }

    private boolean isFromKnownSource(JSONObject data) {
        String source = data.optString("source");
        if (!TextUtils.isEmpty(source)) {
            switch (source) {
                case "pgc":
                case "light_page":
                case "recommend":
                case "game_room":
                    return true;
                default:
                    break;
            }
        }

        // A missing card_type reads as 0, so only an explicit 3 counts as known.
        return data.optInt("card_type") == 3;
    }

    // 订阅下载事件
    public void subscribe(Context context, WebView webView, JSONObject msg) {
        // A null context or message drops the request without any reply to the page.
        if (context == null || msg == null) {
            return;
        }

        // A missing "data" object yields null, which is still handed to extractFields and the
        // dispatcher.
        JSONObject data = msg.optJSONObject("data");
        JsonDownloadInfo info = new JsonDownloadInfo();
        info.extractFields(data);
        // Without a web view, the deeplink web URL is set to null.
        info.setDeeplinkWebUrl(webView != null ? webView.getUrl() : null);

        dispatcher.subscribe(context, info, data);
    }

    public void start(Context context, WebView webView, JSONObject msg) {
        if (context == null || msg == null) {
            return;
        }

        JSONObject data = msg.optJSONObject("data");
        // Worked out from the raw data before it is parsed into info.
        int adType = resolveAdType(data);

        JsonDownloadInfo info = new JsonDownloadInfo();
        info.extractFields(data);
        info.setDeeplinkWebUrl(webView != null ? webView.getUrl() : null);

        // For data with no source, card_type and event tag, adType is 1 and the tag becomes
        // "detail_immersion_ad". Null data gives 0, so the tag stays empty.
        if (TextUtils.isEmpty(info.getEventTag()) && adType == 1) {
            info.setEventTag("detail_immersion_ad");
        }

        dispatcher.start(context, info, data);
    }

    // 取消订阅
    public void unsubscribe(JSONObject msg) {
        if (msg == null) {
            return;
        }
        JSONObject data = msg.optJSONObject("data");
        JsonDownloadInfo info = new JsonDownloadInfo();
        info.extractFields(data);

        // Needs no context or web view; the dispatcher uses the parsed id to drop its entries and
        // echoes data back to the page.
        dispatcher.unsubscribe(info, data);
    }

    public void cancel(JSONObject msg) {
        if (msg == null || messageSender == null) {
            return;
        }

        JSONObject data = msg.optJSONObject("data");
        JsonDownloadInfo info = new JsonDownloadInfo();
        info.extractFields(data);

        dispatcher.cancel(info, data);
    }

    public void onDestroy() {
        dispatcher.onDestroy();
    }

    public void onPause() {
        dispatcher.onPause();
    }

    public void onResume(Context context) {
        dispatcher.onResume(context);
    }

    public interface JsMessageSender {
        void sendJsMsg(String method, JSONObject msg);
    }
}
