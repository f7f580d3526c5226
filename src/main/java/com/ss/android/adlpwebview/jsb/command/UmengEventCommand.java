/*
 * Turns a bridge URI into an analytics event. All query parameters go into a map, each known key
 * (category, tag, label, value, ext_value, extra, log_extra, refer, realtime_report) is removed as
 * it is read, and whatever is left is copied into the extra JSON object. The event is always sent
 * through onEvent; when realtime_report is 1, a realtime_convert event also goes through onEventV3
 * first. Any exception along the way is printed and the event is dropped.
 */
package com.ss.android.adlpwebview.jsb.command;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler;
import com.ss.android.adlpwebview.util.UrlHelper;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adwebview.base.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UmengEventCommand implements JsbCommand {

    @Override
    public void handle(JsbFrontendFuncHandler handler, WebView webView, Uri uri) {
        MethodCollector.i(1259);
        try {
            Map<String, String> params = UrlHelper.parseQueryParams(uri.toString());
            String category = params.remove("umeng"); // umeng
            String tag = params.remove("tag");
            String label = params.remove("label");
            long value = 0;
            // A non-numeric value such as value=abc leaves value at 0 instead of failing the
            // event; ext_value below follows the same rule.
            String valueStr = params.remove("value");
            if (!TextUtils.isEmpty(valueStr)) {
                try {
                    value = Long.parseLong(valueStr);
                } catch (Exception e) {
                }
            }
            long extValue = 0;
            String extValueStr = params.remove("ext_value");
            if (!TextUtils.isEmpty(extValueStr)) {
                try {
                    extValue = Long.parseLong(extValueStr);
                } catch (Exception e) {
                }
            }
            // An extra that is not valid JSON is discarded and replaced by an empty object, so the
            // later put calls always have a target.
            JSONObject extra = null;
            String extraStr = params.remove("extra");
            if (!TextUtils.isEmpty(extraStr)) {
                try {
                    extra = new JSONObject(extraStr);
                } catch (Exception e) {
                }
            }
            if (extra == null) {
                extra = new JSONObject();
            }

            // parse log_extra
            String logExtra = params.remove("log_extra");
            if (!TextUtils.isEmpty(logExtra)) {
                extra.put("log_extra", logExtra);
                // is_ad_event is only set when log_extra is present and value is positive, for
                // example value=5; with value=0 only log_extra is added.
                if (value > 0) {
                    extra.put("is_ad_event", "1");
                }
            }
            // parse refer
            String refer = params.remove("refer");
            if (!TextUtils.isEmpty(refer)) {
                extra.putOpt("refer", refer);
            }

            boolean needV3 = false;
            String needV3Str = params.remove("realtime_report");
            // Only the exact integer 1 turns on the realtime report; "true" or "2" leave it off.
            if (!TextUtils.isEmpty(needV3Str)) {
                try {
                    if (Integer.parseInt(needV3Str) == 1) {
                        needV3 = true;
                    }
                } catch (Exception e) {
                }
            }

            // Leftover parameters such as foo=bar become extra fields and overwrite any key of the
            // same name that came from the extra JSON.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                extra.putOpt(entry.getKey(), entry.getValue());
            }

            if (needV3) {
                Map<String, Object> v3Params = new HashMap<>();
                v3Params.put("umeng", category);
                v3Params.put("tag", tag);
                v3Params.put("label", label);
                v3Params.put("value", value);
                v3Params.put("ext_value", extValue);
                v3Params.put("is_ad_event", "1");
                // The fixed fields above are combined with extra through mergeInto to form the
                // realtime_convert payload.
                JSONObject v3Extra = new JSONObject(v3Params);
                JsonUtils.mergeInto(v3Extra, extra);
                AdWebViewBaseGlobalInfo.getEventLogger()
                        .onEventV3("realtime_convert", v3Extra);
                // These flags are put after the v3 payload is built, so has_v3 marks only the
                // regular event's extra.
                extra.putOpt("has_v3", "1");
                extra.putOpt("is_ad_event", "1");
            }

            AdWebViewBaseGlobalInfo.getEventLogger()
                    .onEvent("umeng", tag, label, value, extValue, extra);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        MethodCollector.o(1259);
    }

}
