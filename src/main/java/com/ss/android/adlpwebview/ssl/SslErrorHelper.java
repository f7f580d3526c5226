/*
 * Decides how a WebView SSL error is resolved and reports the outcome as a browser_ssl_error
 * event. handleSslError checks its inputs, logs the error and fills the event parameters. It then
 * chooses to proceed, cancel or ask the user, based on the configured handle type, the internal
 * hosts matched by HostMatcher and the dialog url keywords. resolveSslError applies that choice to
 * the SslErrorHandler, adds a handle_status code and sends the event.
 */
package com.ss.android.adlpwebview.ssl;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.ss.android.adwebview.base.api.DialogFactory;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adwebview.base.setting.SslErrorSettings;
import com.ss.android.adwebview.AdWebViewSdk;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SslErrorHelper {
    private static class HostMatcher {
        /**
         * A url is allowed when its host equals a rule or ends with a dot followed by the rule.
         * For example, the rule example.com accepts example.com and a.example.com but not
         * badexample.com. Empty urls, hostless urls, a missing or empty rule list and empty rules
         * never match.
         */
        boolean isHostAllowed(String url) {
            MethodCollector.i(1323);
            if (TextUtils.isEmpty(url)) {
                MethodCollector.o(1323);
                return false;
            }

            String host = Uri.parse(url).getHost();
            if (TextUtils.isEmpty(host)) {
                MethodCollector.o(1323);
                return false;
            }

            // These rules come from the setting held by AdWebViewSdk, while handleSslError reads
            // its mode and keywords through AdWebViewBaseGlobalInfo.
            List<String> ruleList = AdWebViewSdk.getInstance().getSetting(SslErrorSettings.class).getInternalHosts();
            if (ruleList == null || ruleList.isEmpty()) {
                MethodCollector.o(1323);
                return false;
            }

            for (String rule : ruleList) {
                if (TextUtils.isEmpty(rule)) {
                    continue;
                }

                if (host.equals(rule)) {
                    MethodCollector.o(1323);
                    return true;
                }

                if (host.endsWith("." + rule)) {
                    MethodCollector.o(1323);
                    return true;
                }
            }

            MethodCollector.o(1323);
            return false;
        }
    }

    private static final HostMatcher hostMatcher;

    static {
        MethodCollector.i(1326);
        hostMatcher = new HostMatcher();
        MethodCollector.o(1326);
    }

    public static void handleSslError(final WebView view, final SslErrorHandler handler,
                                      SslError error, long adId, String pageUrl) {
        MethodCollector.i(1324);
        // When an argument is missing, or the error has no url, this returns without touching the
        // handler or sending any event.
        if (view == null || handler == null || error == null) {
            MethodCollector.o(1324);
            return;
        }

        final String url = error.getUrl();
        if (TextUtils.isEmpty(url)) {
            MethodCollector.o(1324);
            return;
        }

        AdWebViewBaseGlobalInfo.getLogger().w("SslErrorHelper", "onReceivedSslError["
                + error.getPrimaryError() + "]: " + url);

        boolean shouldProceed = false;
        boolean shouldCancel = false;
        JSONObject eventParams = new JSONObject();
        try {
            eventParams.put("error_info", error.toString());
            // url is the page the WebView currently shows, while error_url is the url whose
            // certificate failed; the two can differ.
            eventParams.put("url", view.getUrl());
            eventParams.put("error_url", url);
            eventParams.put("ad_id", adId);
            eventParams.put("is_ad_event", 1);
            eventParams.put("page_url", pageUrl);
            eventParams.put("ignore_ssl_error", false);
        } catch (Exception e) {
            // ignored
        }

        SslErrorSettings sslErrorSettings = AdWebViewBaseGlobalInfo.getSslErrorSettings();
        int sslMode = sslErrorSettings.getSslErrorHandleType();
        // Mode 2 proceeds on every error, mode 1 only for trusted hosts.
        if (2 == sslMode
                || (1 == sslMode && hostMatcher.isHostAllowed(url))) {
            shouldProceed = true;
        } else {
            // A url matching one of the keywords asks the user; any other is cancelled.
            shouldCancel = true;
            // Control reaches here for any mode other than 1 or 2, and for mode 1 when the host is
            // not internal. Keywords match anywhere in the url as substrings, unlike the host
            // rules.
            for (String host : sslErrorSettings.getDialogUrls()) {
                if (!TextUtils.isEmpty(host) && url.contains(host)) {
                    shouldCancel = false;
                    break;
                }
            }
        }

        // At most one flag is true, and both false means a dialog keyword matched.
        resolveSslError(view, handler, shouldProceed, shouldCancel, eventParams);
        MethodCollector.o(1324);
    }

    private static void resolveSslError(final WebView view, final SslErrorHandler handler,
                                      final boolean shouldProceed, final boolean shouldCancel,
                                        JSONObject eventParams) {
        MethodCollector.i(1325);
        int status;
        // The status codes are 1 for proceeded, 2 for cancelled, 0 for dialog shown, and 3 for a
        // dialog that could not be built or shown, after which the error is cancelled.
        if (shouldProceed) {
            handler.proceed();
            status = 1;
        } else if (shouldCancel) {
            handler.cancel();
            status = 2;
        } else {
            Context context = view.getContext();
            try {
                String msg = context.getString(R.string.adlp_ssl_error);
                AdWebViewBaseGlobalInfo.getDialogFactory()
                        .createDialog(context,
                        context.getString(R.string.adlp_ssl_warning),
                        msg,
                        context.getString(R.string.adlp_ssl_ok),
                        context.getString(R.string.adlp_ssl_cancel),
                                new DialogFactory.DialogCallback() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                MethodCollector.i(1321);
                                handler.proceed();
                                MethodCollector.o(1321);
                            }

                            @Override
                            public void onNegative(DialogInterface dialog) {
                                MethodCollector.i(1322);
                                handler.cancel();
                                MethodCollector.o(1322);
                            }
                        })
                        .show();
                // 0 is recorded once show() returns, so the event does not carry the user's
                // choice; the dialog callbacks resolve the handler later.
                status = 0;
            } catch (Exception e) {
                handler.cancel();
                status = 3;
            }
        }

        try {
            eventParams.put("handle_status", status);
        } catch (JSONException e) {
            // ignored
        }

        // The event is sent on every branch, after handle_status has been set.
        AdWebViewBaseGlobalInfo.getEventListener().onEventV3("browser_ssl_error", eventParams);
        MethodCollector.o(1325);
    }
}
