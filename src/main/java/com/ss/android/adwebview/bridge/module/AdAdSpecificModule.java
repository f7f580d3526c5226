/*
 * Bridge module that serves ad-specific page calls. adInfo reads values from a data provider held
 * by a weak reference. The four app-download calls go through one download manager. That manager
 * is created by the first subscribe call, and the lifecycle callbacks forward to it. Download
 * events from the manager go back to the page as old-format event messages. Until a page
 * subscribes, the unsubscribe, download and cancel calls do nothing. After onDestroy the next
 * subscribe builds a new manager.
 */
package com.ss.android.adwebview.bridge.module;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.bridge.BridgeModule;
import com.bytedance.sdk.bridge.annotation.BridgeContext;
import com.bytedance.sdk.bridge.annotation.BridgeMethod;
import com.bytedance.sdk.bridge.annotation.BridgeParam;
import com.bytedance.sdk.bridge.js.spec.JsBridgeContext;
import com.bytedance.sdk.bridge.js.webview.IWebView;
import com.bytedance.sdk.bridge.model.BridgeResult;
import com.bytedance.sdk.bridge.model.IBridgeContext;
import com.ss.android.adwebview.TTAdAndroidObject;
import com.ss.android.adwebview.bridge.BridgeConstants;
import com.ss.android.adwebview.bridge.OldJsBridgeContext;
import com.ss.android.adwebview.download.AdWebViewJsAppDownloadManager;
import com.ss.android.adwebview.download.AdWebViewJsDownloadListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AdAdSpecificModule extends BridgeModule {
    private AdWebViewJsAppDownloadManager mJsDownloadManager;

    /**
     * Both references are weak so this module does not keep the context or the provider alive.
     * Either may read as null later.
     */
    private WeakReference<Context> mContextRef;
    private WeakReference<TTAdAndroidObject.IJsDataProvider> mJsDataProvider;

    public AdAdSpecificModule(Context context, TTAdAndroidObject.IJsDataProvider iJsDataProvider) {
        mContextRef = new WeakReference<>(context);
        mJsDataProvider = new WeakReference<>(iJsDataProvider);
    }

    /**
     * Always answers with success, even when some values or all of them are missing.
     */
    @BridgeMethod(value = BridgeConstants.BridgeName.AD_INFO, privilege = "public")
    public void adInfo(@BridgeContext IBridgeContext callback, @BridgeParam(BridgeConstants.ALL_PARAMS) JSONObject params) {
        // putOpt skips null values, so a key the provider did not supply is absent: with only a
        // cid, the reply is {"cid":...}.
        JSONObject fallback = new JSONObject();
        try {
            fallback.putOpt(BridgeConstants.DATA_CID, queryContextData("cid"));
            fallback.putOpt(BridgeConstants.DATA_LOG_EXTRA, queryContextData("log_extra"));
            fallback.putOpt(BridgeConstants.DATA_AD_EXTRA, queryContextData("ad_extra_data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.callback(BridgeResult.Companion.createSuccessResult(fallback));
    }

    /**
     * The provider writes into the map, and the value under the router name is returned. The
     * result is null if the provider was collected or did not set that key.
     */
    private Object queryContextData(String router, Object... params) {
        TTAdAndroidObject.IJsDataProvider provider = mJsDataProvider.get();
        if (provider != null) {
            HashMap<String, Object> map = new HashMap<>();
            provider.queryContextData(router, params, map);
            return map.get(router);
        }

        return null;
    }

    @BridgeMethod(value = BridgeConstants.BridgeName.SUBSCRIBE_APP_AD, privilege = "public")
    public void subscribeAppAd(@BridgeContext IBridgeContext callback, @BridgeParam(BridgeConstants.ALL_PARAMS) JSONObject params) {
        // The callback must be a JsBridgeContext, because the cast takes its web view. The
        // listener keeps that first web view, so later download events go to it even if other
        // pages subscribe.
        if (mJsDownloadManager == null) {
            final IWebView iWebView = ((JsBridgeContext) callback).getIWebView();
            mJsDownloadManager = AdWebViewJsAppDownloadManager.createJsDownloadManager(new AdWebViewJsDownloadListener() {
                @Override
                public void sendJsMsg(String eventName, JSONObject eventMap) {
                    if (iWebView != null) {
                        // A new context with a null callback id is enough here, since sending
                        // events does not use a callback id.
                        new OldJsBridgeContext(iWebView, null, iWebView.getUrl()).sendEventMsg(eventName, eventMap);
                    }
                }
            });
        }

        // The manager is created above even when there is no activity; only the subscription
        // itself is skipped.
        Activity activity = callback.getActivity();
        if (activity != null) {
            mJsDownloadManager.subscribeJsAppAd(activity, params);
        }
    }

    @BridgeMethod(value = BridgeConstants.BridgeName.UNSUBSCRIBE_APP_AD, privilege = "public")
    public void unsubscribeAppAd(@BridgeContext IBridgeContext callback, @BridgeParam(BridgeConstants.ALL_PARAMS) JSONObject params) {
        if (mJsDownloadManager != null) {
            mJsDownloadManager.unSubscribeJsAppAd(params);
        }
    }

    @BridgeMethod(value = BridgeConstants.BridgeName.DOWNLOAD_APP_AD, privilege = "public")
    public void downloadAppAd(@BridgeContext IBridgeContext callback, @BridgeParam(BridgeConstants.ALL_PARAMS) JSONObject params) {
        Activity activity = callback.getActivity();
        // Both an activity and an earlier subscribe are needed; otherwise the download request is
        // ignored without a reply.
        if (activity != null && mJsDownloadManager != null) {
            mJsDownloadManager.downloadJsAppAd(activity, params);
        }
    }

    @BridgeMethod(value = BridgeConstants.BridgeName.CANCEL_DOWNLOAD_APP_AD, privilege = "public")
    public void cancelDownloadAppAd(@BridgeContext IBridgeContext callback, @BridgeParam(BridgeConstants.ALL_PARAMS) JSONObject params) {
        if (mJsDownloadManager != null) {
            mJsDownloadManager.cancelDownloadJsAppAd(params);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mJsDownloadManager != null) {
            // The weak context may already be gone, in which case null is passed to the manager.
            mJsDownloadManager.onResume(mContextRef.get());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mJsDownloadManager != null) {
            mJsDownloadManager.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mJsDownloadManager != null) {
            mJsDownloadManager.onDestroy();
        }
        // Clearing the manager makes a later subscribe build a fresh one and makes the other
        // download calls no-ops until then.
        mJsDownloadManager = null;
    }
}
