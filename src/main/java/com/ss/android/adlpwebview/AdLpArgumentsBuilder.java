/*
 * Carries the arguments for an ad landing page and writes them into an Android Bundle under fixed
 * string keys. These are the same keys AdLpViewModel reads back. The ad id, log extra, URL and
 * extra data are fixed at construction, and every other field keeps its default unless set.
 * fillBundle fills a given or new Bundle and adds the app-download keys only for an app ad that
 * has a download URL. It then copies the loose extra params by type and ends with a debug-only
 * check. build is fillBundle applied to a fresh Bundle.
 */
package com.ss.android.adlpwebview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.MainThread;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ad.util.ToastUtils;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AdLpArgumentsBuilder {
    private final long adId;
    private final String logExtra;
    private final String mUrl;
    /**
     * Written as its JSON text, and only when not null, so a null value leaves the key absent.
     */
    private final JSONObject extraData;

    private String enterFrom;
    private String source;
    private int interceptFlag;
    private boolean disableDownloadDialog;

    private boolean isFromAppAd;

    private Map<String, String> httpHeaders;

    private String downloadUrl;
    private String appName;

    private String appAdEvent;
    private String downloadAppExtra;
    private String packageName;
    private int downloadMode;
    private int modelType;
    private int linkMode;
    private String deeplinkOpenUrl;
    private String deeplinkWebUrl;
    private String deeplinkWebTitle;

    /**
     * Starts true, the same default AdLpViewModel uses when the key is missing.
     */
    private boolean showDetailSwitch = true;
    /**
     * Written after the built-in keys, so an entry with the same name as a built-in key replaces
     * it.
     */
    private Map<String, Object> extraParams;

    public AdLpArgumentsBuilder(long adId, String logExtra, String mUrl, JSONObject extraData) {
        this.adId = adId;
        this.logExtra = logExtra;
        this.mUrl = mUrl;
        this.extraData = extraData;
    }

    /**
     * In debug builds, shows the problems found in the arguments as a toast.
     */
    @MainThread
    private void checkArguments() {
        // Returns early unless the build is debuggable and a context exists, so release builds
        // never show the toast.
        MethodCollector.i(952);
        if (!AdWebViewBaseGlobalInfo.isDebuggable()) {
            MethodCollector.o(952);
            return;
        }
        final Context context = AdWebViewBaseGlobalInfo.getContext();
        if (context == null) {
            MethodCollector.o(952);
            return;
        }
        List<String> errors = new ArrayList<>();
        if (TextUtils.isEmpty(mUrl)) {
            errors.add("url is empty");
        }
        // Flags a mismatch in either direction: adId 5 with an empty logExtra, or adId 0 with "x",
        // both add the error. adId 5 with "x", or adId 0 with an empty logExtra, pass.
        if ((adId > 0 && TextUtils.isEmpty(logExtra))
                || (adId <= 0 && !TextUtils.isEmpty(logExtra))) {
            errors.add("ad_id <= 0 || log_extra is empty");
        }
        // Download URL and package name are required only for app ads.
        if (isFromAppAd) {
            if (TextUtils.isEmpty(downloadUrl)) {
                errors.add("download_url is empty");
            }
            if (TextUtils.isEmpty(packageName)) {
                errors.add("package name is empty");
            }
        }
        if (errors.isEmpty()) {
            MethodCollector.o(952);
            return;
        }
        // Each error ends with ";\n", so two errors give "url is empty;\npackage name is
        // empty;\n".
        StringBuilder sb = new StringBuilder();
        for (String error : errors) {
            sb.append(error);
            sb.append(";\n");
        }
        ToastUtils.showText(context, sb.toString());
        MethodCollector.o(952);
    }

    public Bundle fillBundle(Bundle arg) {
        MethodCollector.i(951);
        Bundle arguments = arg;
        // A null Bundle is replaced by a new one. Keys already present in a given Bundle are
        // overwritten when the same name is written.
        if (arguments == null) {
            arguments = new Bundle();
        }

        arguments.putLong("ad_id", adId);
        arguments.putString("bundle_download_app_log_extra", logExtra);
        if (extraData != null) {
            arguments.putString("bundle_ad_extra_data", extraData.toString());
        }
        arguments.putString("bundle_url", mUrl);

        // A null or empty header map writes no key, and the reader then leaves its header map
        // null.
        if (httpHeaders != null && !httpHeaders.isEmpty()) {
            String headers = new JSONObject(httpHeaders).toString();
            if (!TextUtils.isEmpty(headers)) {
                arguments.putString("bundle_http_headers", headers);
            }
        }
        arguments.putInt("bundle_ad_intercept_flag", interceptFlag);
        arguments.putString("enter_from", enterFrom);
        arguments.putString("bundle_source", source);
        arguments.putBoolean("bundle_disable_download_dialog", disableDownloadDialog);
        // Skipped when the ad is not an app ad or the download URL is empty. bundle_is_from_app_ad
        // is then absent and reads back as false, so no download config is built from the rest.
        if (isFromAppAd && !TextUtils.isEmpty(downloadUrl)) {
            arguments.putBoolean("bundle_is_from_app_ad", isFromAppAd);
            arguments.putString("bundle_download_url", downloadUrl);
            // Falls back to the source as the app name and stores that in the field, so later
            // calls see the replaced value.
            if (TextUtils.isEmpty(appName)) {
                appName = source;
            }
            arguments.putString("bundle_download_app_name", appName);
            arguments.putString("bundle_app_ad_event", appAdEvent);
            arguments.putString("bundle_download_app_extra", downloadAppExtra);
            arguments.putString("package_name", packageName);
            arguments.putInt("bundle_download_mode", downloadMode);
            arguments.putInt("bundle_model_type", modelType);
            arguments.putInt("bundle_link_mode", linkMode);
            arguments.putString("bundle_deeplink_open_url", deeplinkOpenUrl);
            arguments.putString("bundle_deeplink_web_url", deeplinkWebUrl);
            arguments.putString("bundle_deeplink_web_title", deeplinkWebTitle);
        }
        arguments.putBoolean("send_ad_detail_show_switch", showDetailSwitch);
        if (extraParams != null) {
            for (Map.Entry<String, Object> entry : extraParams.entrySet()) {
                final String key = entry.getKey();
                final Object value = entry.getValue();
                // Numbers go in as Serializable and Booleans and Strings as their own types. Any
                // other type is logged and skipped, and null values are skipped without a log.
                if (value instanceof Number) {
                    arguments.putSerializable(key, (Number) value);
                } else if (value instanceof Boolean) {
                    arguments.putBoolean(key, (Boolean) value);
                } else if (value instanceof String) {
                    arguments.putString(key, (String) value);
                } else if (value != null) {
                    AdWebViewBaseGlobalInfo.getLogger().w("AdLpArgumentsBuilder", String.format("unknown value type[%s]", value.getClass().getName()));
                }
            }
        }
        // The check reads the builder's fields, not the Bundle, so entries the caller put in the
        // Bundle earlier do not affect it.
        checkArguments();
        MethodCollector.o(951);
        return arguments;
    }

    public Bundle build() {
        MethodCollector.i(950);
        Bundle arguments = new Bundle();
        Bundle filled = fillBundle(arguments);
        MethodCollector.o(950);
        return filled;
    }
}
