package com.ss.android.adwebview.download;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The landing page's app-ad downloads, as its bridge calls them (download_app_ad,
 * cancel_download_app_ad, subscribe_app_ad, unsubscribe_app_ad); each call and the page's
 * lifecycle go to one AdWebViewJsAppDownloadManager made for the page.
 */
public class AdDownloader {

    /**
     * Sends the page the downloads' events.
     */
    public interface JsMessageSender extends AdWebViewJsDownloadListener {
        void sendJsMsg(String event, JSONObject params);
    }

    private final AdWebViewJsAppDownloadManager manager;

    private AdDownloader(JsMessageSender sender) {
        manager = AdWebViewJsAppDownloadManager.createJsDownloadManager(sender);
    }

    public static AdDownloader create(JsMessageSender sender) {
        return new AdDownloader(sender);
    }

    public void download(Context context, WebView webView, JSONObject params) {
        manager.downloadJsAppAd(context, params);
    }

    public void cancelDownload(JSONObject params) {
        manager.cancelDownloadJsAppAd(params);
    }

    public void subscribe(Context context, WebView webView, JSONObject params) {
        manager.subscribeJsAppAd(context, params);
    }

    public void unsubscribe(JSONObject params) {
        manager.unSubscribeJsAppAd(params);
    }

    /** download_app_ad */
    public void handleAdAction(Context context, WebView webView, JSONObject params) {
        download(context, webView, params);
    }

    /** cancel_download_app_ad */
    public void handleCancelDownload(JSONObject params) {
        cancelDownload(params);
    }

    /** subscribe_app_ad */
    public void handleSubscribe(Context context, WebView webView, JSONObject params) {
        subscribe(context, webView, params);
    }

    /** unsubscribe_app_ad */
    public void handleUnsubscribe(JSONObject params) {
        unsubscribe(params);
    }

    public void onResume(Context context) {
        manager.onResume(context);
    }

    public void onPause() {
        manager.onPause();
    }

    public void onDestroy() {
        manager.onDestroy();
    }
}
