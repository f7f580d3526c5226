/*
 * Supplies the ad web view SDK with its setup: initAdWebView registers a factory, and the
 * SdkConfig is built only when the SDK asks that factory for one. The config combines host
 * details, an event logger, a scheme handler and a static JSON settings object. Host details are
 * read on each call from shared app-wide sources, events go to two reporting paths and are logged,
 * and scheme opens are passed to SplashSchemeJumper. The JSON settings are parsed when the class
 * is initialised, which happens before initAdWebView can run, so the factory finds config already
 * assigned, or null if parsing failed.
 */
package com.draletro.beauty.splash;

import android.content.Context;
import android.location.Address;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.diff.CommonDiffHelper;
import com.lemon.faceu.common.info.CommonInfo;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.draletro.beauty.report2.EventReporter;
import com.lm.components.log.Logger;
import com.lm.components.report.ReportManager;
import com.ss.android.adwebview.AdWebViewSdk;
import com.ss.android.adwebview.base.api.HostInfo;
import com.ss.android.adwebview.base.api.EventLogger;
import com.ss.android.adwebview.base.api.SchemeHandler;

import org.json.JSONException;
import org.json.JSONObject;

class AdWebViewHelper {

    /**
     * Only registers the factory; nothing is built here, and the captured context is used later
     * both for SdkConfig and for event reporting.
     */
    static void initAdWebView(final Context context) {
        MethodCollector.i(71298);
        AdWebViewSdk.getInstance().setInitializerFactory(new AdWebViewSdk.SdkInitializerFactory() {
            @Override
            public AdWebViewSdk.SdkConfig getConfig() {
                MethodCollector.i(71297);
                // Each getConfig call creates a new SdkConfig with new anonymous HostInfo,
                // EventLogger and SchemeHandler objects; only the JSON settings object is shared
                // between them.
                AdWebViewSdk.SdkConfig config = new AdWebViewSdk.SdkConfig(context, new HostInfo() {
                    @Override
                    public Address getLocation() {
                        return null;
                    }


                    @Override
                    public String getAppName() {
                        return CommonDiffHelper.getAppName();
                    }

                    @Override
                    public String getChannel() {
                        return Constants.CHANNEL;
                    }


                    @Override
                    public long getAid() {
                        MethodCollector.i(71290);
                        // Parses the string cached in AdIdHolder on every call; a value such as
                        // "12345" becomes 12345L, while any non-numeric text makes Long.parseLong
                        // throw NumberFormatException.
                        long appId = Long.parseLong(AdIdHolder.appId);
                        MethodCollector.o(71290);
                        return appId;
                    }

                    @Override
                    public String getDeviceId() {
                        MethodCollector.i(71293);
                        String deviceId = FuCore.getInstance().getDeviceId();
                        MethodCollector.o(71293);
                        return deviceId;
                    }

                    @Override
                    public String getUserId() {
                        return null;
                    }

                    @Override
                    public int getVersionCode() {
                        MethodCollector.i(71292);
                        int versionCode = CommonInfo.getVersionCodeInt();
                        MethodCollector.o(71292);
                        return versionCode;
                    }

                    @Override
                    public String getVersionName() {
                        MethodCollector.i(71291);
                        String versionName = CommonInfo.getVersionName();
                        MethodCollector.o(71291);
                        return versionName;
                    }
                }, new EventLogger() {
                    @Override
                    public void onEvent(String category, String tag, String label, long value, long extValue, JSONObject extJson) {
                        MethodCollector.i(71294);
                        // The two long counters are boxed because onEventWithDurationBoxed takes
                        // Long objects; extJson is passed through unchanged, even when null.
                        ReportManager.INSTANCE.onEventWithDurationBoxed(
                                context, category, tag, label,
                                Long.valueOf(value), Long.valueOf(extValue), extJson
                        );

                        // The null check lets this debug line log an empty string instead of
                        // failing when the SDK sends no extJson.
                        Logger.d("AdWebViewHelper", "onEvent :  category = " + category + " tag = " + tag + " label = " + label + " value = " + value + " ext_value = " + extValue + " extJson = " + (extJson == null ? "" : extJson.toString()));
                        MethodCollector.o(71294);
                    }

                    @Override
                    public void onEventV3(String eventName, JSONObject properties) {
                        MethodCollector.i(71295);
                        // V3 events go to EventReporter rather than ReportManager, so the two
                        // event shapes end up in different reporting paths.
                        EventReporter.getInstance().postJsonEvent(eventName, properties);
                        Logger.d("AdWebViewHelper", "onEventV3 :  event = " + eventName + " params = " + properties.toString());
                        MethodCollector.o(71295);
                    }
                }, new SchemeHandler() {
                    @Override
                    public boolean canOpenScheme(Context context, String url) {
                        MethodCollector.i(71296);
                        Logger.i("AdWebViewHelper","handleSchema : "+url);
                        // The SDK is told the scheme was handled exactly when
                        // SplashSchemeJumper.openByScheme returns true.
                        boolean handled = SplashSchemeJumper.openByScheme(url);
                        MethodCollector.o(71296);
                        return handled;
                    }
                }, AdWebViewHelper.config);
                MethodCollector.o(71297);
                return config;
            }
        });
        MethodCollector.o(71298);
    }

    /**
     * Assigned in the static block below; because it is public and not final, whatever value it
     * holds when getConfig runs is what the SDK receives.
     */
    public static JSONObject config;

    static {
        MethodCollector.i(71299);
        try {
            // Flags are written as 1 or 0 integers and list settings as empty arrays, so no
            // domain, jump or URL lists are set; click_jump_interval is the number 1000 and
            // landing_page_download_bar_visible is turned on.
            config =  new JSONObject( "{\n" +
                    "    \"ignore_receive_error_url\": 1,\n" +
                    "    \"hop_settings\": {\n" +
                    "        \"tt_ad_landing_page_hop_intercept_enabled\": 0\n" +
                    "    },\n" +
                    "    \"is_enable_preload\": 1,\n" +
                    "    \"jsbridge_safe_domain_list\": [],\n" +
                    "    \"jump_settings\": {\n" +
                    "        \"auto_jump_allow_list\": [],\n" +
                    "        \"auto_jump_control_enabled\": 1,\n" +
                    "        \"click_jump_control_enabled\": 1,\n" +
                    "        \"click_jump_intercept_list\": [],\n" +
                    "        \"click_jump_intercept_tips\": \"无法完成跳转\",\n" +
                    "        \"click_jump_interval\": 1000,\n" +
                    "        \"intercept_url_enabled\": 0,\n" +
                    "        \"intercept_url_list\": []\n" +
                    "    },\n" +
                    "    \"ssl_error_settings\": {\n" +
                    "        \"ssl_error_handle_type\": 1,\n" +
                    "        \"ssl_error_internal_hosts\": []\n" +
                    "    },\n" +
                    "    \"download_settings\": {\n" +
                    "        \"landing_page_download_bar_visible\": 1\n" +
                    "    }\n" +
                    "}" );
        } catch (JSONException e) {
            // A parse failure is only logged; the class still initialises and config stays null.
            ErrorLogger.logException(e);
        }
        MethodCollector.o(71299);
    }

}
