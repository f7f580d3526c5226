/*
 * Chrome client for ad landing pages that logs JS console output, asks the user for geolocation
 * permission through a host-supplied dialog, and reports the page's DOM completion time. Console
 * text is also handed to the JS bridge, and page progress goes to the stat helper. Prompts that
 * start with the loadtime prefix are turned into a dom_complete_time event instead of being shown.
 * One geolocation dialog at a time is tracked through a weak reference, so a new prompt or a hide
 * request dismisses the previous one.
 */
package com.ss.android.adwebview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.lorsavia.liteinternational.R;
import com.draletro.beauty.filehook.LogTextFormatter;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adwebview.base.api.DialogFactory;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告落地页的 WebChromeClient：输出 console、处理定位权限弹窗和 dom_complete_time 统计
 */
final class AdWebChromeClient extends WebChromeClientWrapper{
    private static final String TAG = AdWebChromeClient.class.getSimpleName();
    private Context mContext;
    private JsBridgeHandler jsObject;
    private WapStatHelper statTracker;
    private long adId;
    private String logExtra;
    private long extraId;
    /**
     * Weak reference to the geolocation dialog shown last, so this client can dismiss it later
     * without keeping the dialog alive on its own.
     */
    private WeakReference<Dialog> dialogRef;

    AdWebChromeClient(Context context, JsBridgeHandler jsObject,
                      WapStatHelper statTracker, long extraId, String logExtra, long id) {
        mContext = context;
        this.jsObject = jsObject;
        this.statTracker = statTracker;
        this.adId = extraId;
        this.logExtra = logExtra;
        this.extraId = id;
    }

    /**
     * Passes the message through LogTextFormatter before writing it at debug level, and returns
     * the value Log.d returns.
     */
    public static int logDebug(String tag, String msg) {
        return Log.d(tag, LogTextFormatter.format(msg));
    }

    @Override
    public void onConsoleMessage(String logMessage, int lineNumber, String sourceId) {

        // 输出 JS console 的log
        logDebug(TAG, logMessage + " -- line " + lineNumber);
        try {
            // Console output doubles as a bridge channel: each message is offered to the JS
            // bridge, and any failure there is swallowed so the default handling still runs.
            if (jsObject != null) {
                jsObject.handleUrl(logMessage);
            }
        } catch (Exception e) {

        }
        super.onConsoleMessage(logMessage, lineNumber, sourceId);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        // When WebView withdraws the permission request, the dialog still on screen is dismissed
        // so it cannot answer a request that is gone.
        Dialog dialog = dialogRef != null ? dialogRef.get() : null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        // A prompt with an empty origin or no callback is ignored entirely: no dialog is shown and
        // the default handling does not run.
        if (!TextUtils.isEmpty(origin) && callback != null) {
            Dialog dialog = dialogRef != null ? dialogRef.get() : null;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Allow grants the origin and asks WebView to retain the choice, while disallow denies
            // without retaining it. The dialog is made non-cancelable below, so the user has to
            // press one of the two buttons and the callback always gets an answer.
            Dialog d = AdWebViewBaseGlobalInfo.getUrlHandler().createDialog(mContext, mContext.getString(R.string.adlp_geo_dlg_title),
                    mContext.getString(R.string.adlp_geo_dlg_message, origin),
                    mContext.getString(R.string.adlp_geo_dlg_allow),
                    mContext.getString(R.string.adlp_geo_dlg_disallow),
                    new DialogFactory.DialogCallback() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            callback.invoke(origin, true, true);
                        }

                        @Override
                        public void onNegative(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    });
            d.setCancelable(false);
            d.show();
            dialogRef = new WeakReference<Dialog>(d);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
        // 读取 dom_complete_time
        if (!TextUtils.isEmpty(message) && message.startsWith("sslocal://loadtime:")) {
            String loadTimeText = message.substring("sslocal://loadtime:".length());
            long value = -1;
            try {
                value = Long.parseLong(loadTimeText);
                if (value >= 90000) {
                    value = 90000;
                } else if (value <= 0) {
                    value = -2;
                }
            } catch (NumberFormatException e) {
            }

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.putOpt("dom_complete_time", value);
                jsonObject.put("log_extra", logExtra);
                jsonObject.put("is_ad_event", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The time is logged as an ad_wap_stat event for this ad id, marked as an ad event and
            // carrying log_extra.
            AdWebViewBaseGlobalInfo.getEventLogger().onEvent("", "dom_complete_time", "ad_wap_stat", adId, 0, jsonObject);

            // Confirming with an empty string and returning true consumes the prompt, so no native
            // prompt dialog appears and the page's prompt call returns.
            result.confirm("");
            return true;
        }
        return super.onJsPrompt(webView, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        statTracker.onProgressChanged(newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
