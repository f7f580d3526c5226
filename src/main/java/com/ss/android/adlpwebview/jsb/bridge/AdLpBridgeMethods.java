/*
 * Bridge methods that a landing page's JavaScript calls to read the ad's info, to manage app
 * downloads for the ad, and to attach an order to download requests. Every method except
 * downloadOrder first looks up the JsbFrontendFuncHandler registered in the host, which works only
 * when the host is a ServiceContainer. The page context is then reached through that same handler.
 * When these lookups fail, adInfo answers with an error result, while the download methods return
 * without any callback.
 */
package com.ss.android.adlpwebview.jsb.bridge;

import com.bytedance.sdk.bridge.annotation.BridgeContext;
import com.bytedance.sdk.bridge.annotation.BridgeMethod;
import com.bytedance.sdk.bridge.annotation.BridgeParam;
import com.bytedance.sdk.bridge.core.BridgeHost;
import com.bytedance.sdk.bridge.core.BridgeResult2;
import com.ss.android.adlpwebview.AdLpViewModel;
import com.ss.android.adlpwebview.ctx.AdLpContext;
import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler;
import com.ss.android.adwebview.base.cache.ServiceContainer;
import com.ss.android.adwebview.base.service.download.DownloadServiceDelegate;

import org.json.JSONException;
import org.json.JSONObject;

public class AdLpBridgeMethods {

    /**
     * Returns the handler only when the host is a ServiceContainer, and otherwise null.
     */
    private JsbFrontendFuncHandler getJsbHandler(BridgeHost host) {
        if (host instanceof ServiceContainer) {
            return ((ServiceContainer) host).getService(JsbFrontendFuncHandler.class);
        }
        return null;
    }

    /**
     * Goes through the same registered handler, so this is null whenever getJsbHandler is null,
     * and also when the handler holds no context.
     */
    private AdLpContext getPageContext(BridgeHost host) {
        if (host instanceof ServiceContainer) {
            JsbFrontendFuncHandler handler = ((ServiceContainer) host).getService(JsbFrontendFuncHandler.class);
            if (handler != null) {
                return handler.getContextHolder();
            }
        }
        return null;
    }

    @BridgeMethod(value = "adInfo", privilege = "public")
    void adInfo(@BridgeContext BridgeHost bridgeHost, @BridgeParam("__all_params__") JSONObject params) {
        JsbFrontendFuncHandler handler = getJsbHandler(bridgeHost);
        AdLpContext lpContext = getPageContext(bridgeHost);
        // Only adInfo reports a failed lookup to the page; the download methods below just return,
        // so their callers never hear back.
        if (handler == null || lpContext == null || lpContext.getViewModel() == null) {
            bridgeHost.callback(BridgeResult2.Companion.createErrorResult());
            return;
        }
        AdLpViewModel model = lpContext.getViewModel();
        JSONObject data = new JSONObject();
        try {
            // The page receives the ad id as "cid", along with the log and extra data taken
            // straight from the view model.
            data.put("cid", model.adId);
            data.put("log_extra", model.logExtra);
            data.put("ad_extra_data", model.extraData);
            // The "download_url" key is left out entirely when the ad has no download model.
            if (model.downloadModel != null) {
                data.put("download_url", model.downloadModel.getDownloadUrl());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bridgeHost.callback(BridgeResult2.Companion.createSuccessResult(data));

    }

    @BridgeMethod(value = "subscribe_app_ad", privilege = "protected")
    void subscribeAppAd(@BridgeContext BridgeHost bridgeHost, @BridgeParam("__all_params__") JSONObject params) {
        JsbFrontendFuncHandler handler = getJsbHandler(bridgeHost);
        AdLpContext lpContext = getPageContext(bridgeHost);
        // Subscribing and downloading need the page's Android context, whereas unsubscribing and
        // cancelling need only the page's parameters.
        if (handler == null || lpContext == null) {
            return;
        }
        handler.getDownloader().subscribe(lpContext.getContext(), null, params);
    }

    @BridgeMethod(value = "unsubscribe_app_ad", privilege = "protected")
    void unsubscribeAppAd(@BridgeContext BridgeHost bridgeHost, @BridgeParam("__all_params__") JSONObject params) {
        JsbFrontendFuncHandler handler = getJsbHandler(bridgeHost);

        if (handler == null) {
            return;
        }
        handler.getDownloader().unsubscribe(params);
    }

    @BridgeMethod(value = "download_app_ad", privilege = "protected")
    void downloadAppAd(@BridgeContext BridgeHost bridgeHost, @BridgeParam("__all_params__") JSONObject params) {
        JsbFrontendFuncHandler handler = getJsbHandler(bridgeHost);
        AdLpContext lpContext = getPageContext(bridgeHost);
        if (handler == null || lpContext == null) {
            return;
        }
        handler.getDownloader().download(lpContext.getContext(), null, params);
    }

    @BridgeMethod(value = "cancel_download_app_ad", privilege = "protected")
    void cancelDownloadAppAd(@BridgeContext BridgeHost bridgeHost, @BridgeParam("__all_params__") JSONObject params) {
        JsbFrontendFuncHandler handler = getJsbHandler(bridgeHost);

        if (handler == null) {
            return;
        }
        handler.getDownloader().cancelDownload(params);
    }

    @BridgeMethod(value = "download_order", privilege = "protected")
    void downloadOrder(@BridgeContext BridgeHost bridgeHost, @BridgeParam("data") JSONObject data) {
        // A call without "order_id" does nothing and gets no callback, while a missing "biz_type"
        // becomes an empty string through optString.
        if (data != null && data.has("order_id")) {
            String bizType = data.optString("biz_type");
            String orderId = data.optString("order_id");
            DownloadServiceDelegate.INSTANCE.setHeader(bizType, orderId);
            // This success result carries no data, only the message "success".
            bridgeHost.callback(BridgeResult2.Companion.createResult(null, "success"));
        }
    }
}
